/*
 * Callbacks for the parts of a parsed document: element starts and ends, attributes, text,
 * comments, binary and encoded data, and the document's end.
 */
package TeldeVo;

public interface ParserHandler {
   void onElementStart(int mode, String tagName);

   void onAttribute(String name, int valueFlags, String value);

   void onBinary(byte[] data, boolean encoded);

   void onElementEnd(int mode, String tagName);

   void onComment(int mode, String text);

   void onDocumentEnd();

   void onEncodedData(byte[] data, String tagName2, String tagName, String tagName3, boolean[] flags);

   void onText(String text);
}
