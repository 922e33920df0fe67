/*
 * Receiver for response notifications: records, details, codes with optional text or message,
 * binary data with metadata and hash flags, plain text, indexes and schema-tagged payloads.
 */
package TeldeVo;

public interface ResponseSink {
  void notifyRecord(String rawText, int rowIndex, String countText);

  void notifyDetail(String name, String extra, boolean width, long offset, String value);

  void notifyCode(int value);

  void notifyCodeText(int code, String value);

  void notifyCodeMessage(int recordCount, String message);

  void notifyBinary(byte[] bytes, String scale, String precision,
      String rawMetadata, boolean[] hashFlags);

  void notifyText(String text);

  void notifyIndex(int index);

  void notifyPayload(int schemaId, long offset, int rows, byte[] bytes);
}
