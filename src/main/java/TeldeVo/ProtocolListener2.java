/*
 * Callback contract for protocol events. Implementers receive codes with optional messages and
 * details, flags, key/value pairs, records, ranges, byte data, text, indexes and payloads through
 * eleven void methods.
 */
package TeldeVo;

/**
 * Receives notifications while reading a protocol stream.
 */
public interface ProtocolListener2
{
    public void notifyCode(int code);
    public void notifyCodeMessage(int code, String message);
    public void notifyFlags(int code, int value, boolean[] flags);
    public void notifyPair(String key, String value);
    public void notifyCodeDetails(int code, String message, String details);
    public void notifyRecord(int id, String tableName, String countAt, long timeAt, String what, String ref, String extra);
    public void notifyRange(int offset, long from, long to, int count);
    public void notifyBytes(byte[] data, String name, String type, String value, boolean[] flags);
    public void notifyText(String text);
    public void notifyIndex(int index);
    public void notifyPayload(int code, long id, int flags, byte[] data);
}
