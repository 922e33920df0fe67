package TeldeVo;

/**
* Response status, optional detail and content decoded from an ASN.1 structure.
*/
class StatusResponse {

  public int status = -1;
  public ValuePair detail = null;
  /**
   * Keeps its initial value when decoding sets nothing.
   */
  public byte[] content = SharedConstants.DEFAULT_BYTES;

  /**
  * Reads the response from its ASN.1 encoding.
  */
  public void a(ByteReader t) {
    t.beginSequence();
    status = t.readEnumerated();
    // The [0] detail is optional. Tag 160 (0xA0) is context-specific constructed 0, and any other
    // tag is skipped.
    if (t.hasMore()) {
      int tag = t.peekTag();
      // context-specific, constructed [0]
      if (tag == 160) {
        t.beginElement(tag);
        detail = new ValuePair();
        detail.readFrom(t, 48);
        t.endElement();
      }
    }
    t.endSequence();
    // Whatever remains after the sequence is kept as content.
    content = t.readRemaining();
  }

  /**
  * Writes the response as a(ByteReader) reads it.
  */
  public void writeTo(AsnBuilder b) {
    b.beginSequence();
    b.writeTagAndValue(10, new byte[] { (byte) status });
    if (detail != null) {
      b.beginElement(160);
      detail.writeTo(b, 48);
      b.endElement();
    }
    b.endSequence();
    b.writeRaw(content);
  }

  /**
  * Returns the response status description.
  */
  public String a() {
    switch (status) {
      case 0:
        return "OK";
      case 1:
        return "Illegal confirmation request";
      case 2:
        return "Internal error in issuer";
      case 3:
        return "Try again later";
      case 5:
        return "Must sign the request";
      case 6:
        return "Request unauthorized";
      default:
        // Status 4 and any other unlisted value fall through here.
        return "Unknown response status: " + status;
    }
  }
}
