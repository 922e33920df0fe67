/*
 * Receiver for column names and types, statement flags, binary payloads and error messages.
 */
package TeldeVo;

public interface ResultSink {
   void reportColumn(int columnIndex, String name);

   void reportTypedColumn(int columnIndex, String type, String name);

   void reportFlags(String statement, boolean[] flags);

   void reportBinary(byte[] data, String mimeType, String charset, String extension, boolean[] flags);

   void reportError(String message);
}
