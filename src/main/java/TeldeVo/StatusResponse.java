package TeldeVo;

/**
* Response status, optional detail and content decoded from an ASN.1 structure.
*/
class StatusResponse {

  public int status = -1;
  public ResponseDetail detail = null;
  /**
   * Keeps its initial value when decoding sets nothing.
   */
  public byte[] content = ByteArrays.bC;

  /**
  * Reads the response from its ASN.1 encoding.
  */
  public void a(ByteReader t) {
    t.d();
    t.k();
    status = t.r();
    // The [0] detail is optional. Tag 160 (0xA0) is context-specific constructed 0, and any other
    // tag is skipped.
    if (t.o()) {
      int tag = t.f();
      // context-specific, constructed [0]
      if (tag == 160) {
        t.a(tag);
        detail = new ResponseDetail();
        detail.a(t);
        t.j();
      }
    }
    t.l();
    // Whatever remains after the sequence is kept as content.
    content = t.e();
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
