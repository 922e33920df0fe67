/*
 * Declares ten event callbacks for a streaming exchange, covering begin, open, element start,
 * attributes, binary data, data chunks, messages, verification, close and finish. Every method
 * returns void, so onVerify's boolean array is the only route shown for an implementer to pass a
 * decision back.
 */
package TeldeVo;

public interface StreamingEventListener
{

    public abstract void onStartElement(String name, int code, String description);

    public abstract void onAttribute(String name, String value, boolean enabled, long size, String text);

    public abstract void onFinish(int code);

    public abstract void onOpen(int code, String description);

    public abstract void onBinary(String name, byte data[]);

    public abstract void onClose(int code, String description);

    public abstract void onVerify(byte data[], String name, String details, String status, boolean accept[]);

    public abstract void onMessage(String message);

    public abstract void onBegin(int code);

    public abstract void onDataChunk(int type, long level, int size, byte data[]);
}
