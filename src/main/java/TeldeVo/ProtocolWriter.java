/*
 * Output interface with one write method for each kind of protocol entry, and each method is keyed
 * by a name. It covers flags, indexed, tagged or ordinal text, triples and pairs, binary entries
 * with metadata, column definitions, length-prefixed blobs and an end marker with a label.
 */
package TeldeVo;

public interface ProtocolWriter {
  void writeNamedFlag(String name, boolean flag);

  void writeNamedFlags(String name, boolean[] flags);

  void writeIndexedText(String name, int index, String value);

  void writeIndexedFlags(String name, int index, boolean[] flags);

  void writeTagged(String name, int tagId, String value);

  void writeName(String name);

  void writeOrdinal(String name, int ordinal, String value);

  void writeTriple(String name, int code, String first, String second);

  void writeBinaryEntry(String name, byte[] rawData, String typeName, String typeExtra, String value, boolean[] nullable);

  void writeColumnDefinition(String name, String tableName, String schemaName, int[] typeInfo,
      String[] sqlExpressions, String[] params, String[] values);

  void writePair(String name, String lengthText);

  void writeEnd(String label);

  void writeBlob(String name, long length, byte[] values);
}
