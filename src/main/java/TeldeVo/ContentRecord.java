/*
 * Reads one sequence from a byte reader: required payload bytes, then an optional name, then a
 * nested response only if a name was present.
 */
package TeldeVo;

class ContentRecord {
  public byte[] payload = SharedConstants.DEFAULT_BYTES;
  public String name = null;
  public ResponseData child = null;

  public void readFrom(ByteReader rdr) {
    rdr.beginSequence();
    payload = rdr.readBytes();
    if (rdr.hasMore()) {
      name = rdr.readString();
      if (rdr.hasMore()) {
        child = new ResponseData();
        child.readFrom(rdr);
      }
    }
    rdr.endSequence();
  }
}
