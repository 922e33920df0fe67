/*
 * Callback contract through which a producer reports events of several shapes, from plain codes
 * and text to binary blobs, records and sized data chunks, each through its own method.
 */
package TeldeVo;

public interface EventSink {
    void onNamedIntText(String arg0, int arg1, String arg2);

    void emitRecord(String arg0, String arg1, boolean arg2, long arg3, String arg4);

    void onCode(int arg0);

    void onCodeText(int arg0, String arg1);

    void onBlob(String arg0, byte[] arg1);

    void onIndexedText(int arg0, String arg1);

    void onMessage(byte[] arg0, String arg1, String arg2, String arg3, boolean[] arg4);

    void onText(String arg0);

    void onIndex(int arg0);

    void onChunk(int arg0, long arg1, int arg2, byte[] arg3);
}
