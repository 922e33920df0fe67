/*
 * Reads meta, rows and payload bytes, in that order, inside one element of the given length.
 */
package TeldeVo;

class ResultFrame {

  public SyncMessage meta = new SyncMessage();

  public AttributeMap rows = new AttributeMap();

  /**
   * Keeps the shared default array until read replaces it.
   */
  public byte[] payload = SharedConstants.DEFAULT_BYTES;

  public void read(ByteReader in, int length) {
    in.beginElement(length);
    meta.readFrom(in);
    rows.readFrom(in);
    payload = in.readBytes();
    in.endElement();
  }
}
