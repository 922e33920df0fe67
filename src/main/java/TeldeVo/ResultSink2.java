/*
 * Callback contract through which a result producer reports status, text, ranges, counts and
 * binary data, each event shape through its own method.
 */
package TeldeVo;

public interface ResultSink2 {
    void onStatus(int arg0);

    void onStatusText(int arg0, String arg1);

    void onFlags(int arg0, int arg1, boolean[] arg2);

    void onPair(String arg0, String arg1);

    void onTriple(int arg0, String arg1, String arg2);

    void onRange(int arg0, long arg1, long arg2, int arg3);

    void onBinaryMessage(byte[] arg0, String arg1, String arg2, String arg3, boolean[] arg4);

    void onNote(String arg0);

    void onCount(int arg0);

    void onChunkData(int arg0, long arg1, int arg2, byte[] arg3);
}
