package TeldeVo;

class ReadResult
{
  public String text;
  public byte[] bytes;

  ReadResult()
  {
    this.text = "";
    this.bytes = SharedConstants.DEFAULT_BYTES;
  }

  public void read( StreamBuffer src, int numBytes )
  {
    // The source is cleared after reading, so each read starts from an empty buffer.
    src.fill( numBytes );

    this.text = src.decode();
    this.bytes = src.toArray();
    src.clear();
  }
}
