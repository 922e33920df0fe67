/*
 * Interface for writing results as typed calls: listings, forms, descriptors, tables, entries and
 * records keyed by an id, plus per-index text, flags, names, labels, pairs and data, and unkeyed
 * messages and pairs. Each method returns void, so callers get nothing back through this
 * interface.
 */
package TeldeVo;

public interface ResultWriter {
    /**
     * The codes, flags, sizes and labels arrays are separate parameters, and nothing here ties
     * their lengths together.
     */
    void writeListing(String id, String name, String type, int count, int[] codes, boolean[] flags, int[] sizes, String[] labels);

    void writeForm(String id, String name, String type, String value, String label, boolean[] flags, String[] values, boolean[] states, int[] codes, String[] labels);

    void writeNumber(String id, String name, int value);

    void writeIndexedText(String id, int index, String text);

    void writeIndexedFlags(String id, int index, boolean[] flags);

    void writeIndexedName(String id, int index, String name);

    void writeDescriptor(String id, String name, String type, String value, String label, String text, int size, String format, String[] options, String detail, int flags);

    void writeEntry(String id, int index, String name, String type, String value, String label, String text, int size, String format, long length, String detail, boolean[] flags);

    void writeIndexedLabel(String id, int index, String label);

    void writeIndexedPair(String id, int index, String key, String value);

    /**
     * The length is passed beside data, so it can differ from data.length; the interface sets no
     * rule between them.
     */
    void writeIndexedData(String id, int index, byte[] data, int length, String type);

    void writeMessage(String text);

    void writeBlob(String id, byte[] data, String name, String type, String value, boolean[] flags);

    void writeTable(String id, String name, String type, int[] codes, String[] names, String[] types, String[] values);

    void writePair(String key, String value);

    void writeItems(String id, int index, String[] items, String name, String type, String value, String label);

    void writeRecord(String id, int index, String name, String type, String value, String label, String text, long length, byte[] data);
}
