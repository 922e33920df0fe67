/*
 * Interface that receives protocol output: numeric codes with optional text or flags, key/value
 * pairs and triples, positioned entries and ranges, blobs, plain text, indexes and binary data.
 */
package TeldeVo;

public interface ProtocolSink {
    void writeCode(int code);

    void writeCodeText(int code, String text);

    void writeCodeFlags(int code, int value, boolean[] bits);

    void writePair(String key, String value);

    void writeTriple(int mode, String key, String value);

    void writeEntry(int pos, String name, String alias, long count, String type, String schema, String detail);

    void writeRange(int pos, long count, long updates, int dropped);

    void writeBlob(byte[] data, String name, String alias, String schema, boolean[] hold);

    void writeText(String text);

    void writeIndex(int index);

    void writeBinary(int in, long out, int padding, byte[] data);
}
