/*
 * Reads version, header and body in that order, inside one sequence begun and ended on the reader.
 */
package TeldeVo;

class RequestFrame {

  public int version = 0;

  public SimpleRecord header = new SimpleRecord();

  public TlvContainer body = new TlvContainer(49);

  public void read(ByteReader in) {
    in.beginSequence();
    {
      version = in.readInteger();
      header.readFrom(in);
      body.readFrom(in);
    }
    in.endSequence();
  }
}
