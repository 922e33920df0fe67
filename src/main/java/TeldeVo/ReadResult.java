package TeldeVo;

class ReadResult
{
  public String text;
  public byte[] bytes;

  ReadResult()
  {
    this.text = "";
    this.bytes = Globals.EMPTY_BYTES;
  }

  public void read( ByteReader src, int numBytes )
  {
    // The source is cleared after reading, so each read starts from an empty reader.
    src.fill( numBytes );

    this.text = src.peekText();
    this.bytes = src.getBytes();
    src.clear();
  }
}
