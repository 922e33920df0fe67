/*
 * Receives writes of indexed or named values, string pairs, flag arrays, counts and raw records;
 * implementations decide how each call is recorded or encoded.
 */
package TeldeVo;

public interface ProtocolCallback
{
    /**
     * writeIntString, writeIntStringAlt and writeIntStringOther share the (int, String) signature,
     * so the method chosen alone carries the distinction.
     */
    void writeIntString(int index, String value);
    void writeStringIntString(String name, int index, String value);
    void writeIntStringAlt(int index, String value);
    void writeInt(int index);
    void writeIntStringOther(int index, String value);
    void writeStringPair(String key, String value);
    void writeIntStringPair(int index, String key, String value);
    void writeBooleans(String name, boolean[] flags);
    void writeFlagged(String name, String key, String value, String defaultValue, String parentName, boolean flag);
    void writeBytes(byte[] low, String key, String value, String defaultValue, boolean[] flags);
    void writeString(String key);
    void writeCount(int count);
    void writeStringIntPair(String name, int index, String data);
    void writeRecord(int type, long offset, int length, byte[] b);
}
