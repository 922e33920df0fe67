package TeldeVo;

import java.io.IOException;

/**
 * A DeflatingWriter wraps a compressor and can output encrypted data.
 * The bytes passed to the write method are deflated and then passed to the
 * encryptAndWrite method, which outputs them to the byte sink.
 */
class DeflatingWriter
{
  /** Creates a DeflatingWriter that writes the output to the specified sink. */
  public DeflatingWriter(ByteSink out, Compressor deflater)
  {
    this.out = out;
    // Holds compressed output; each deflateChunk call writes at most 4096 bytes.
    this.buffer = new byte[4096];
    this.deflater = deflater;
  }

  /** Creates a DeflatingWriter that writes the output to the specified sink. */
  public DeflatingWriter(ByteSink out)
  {
    this(out, new Compressor());
  }

  /** Sets the deflate level. */
  public void setLevel(int Level)
  {
    if (deflater instanceof Compressor)
      deflater.setLevel(Level);
  }

  /**
   * Reads deflated data from the compressor and writes it to the output stream.
   */
  private int deflateChunk() throws IOException
  {
    int bytesDeflated = deflater.deflate(buffer, 0, buffer.length);
    encryptAndWrite(buffer, bytesDeflated);
    return bytesDeflated;
  }

  /**
   * Possibly encrypts and then writes a number of bytes to the output stream.
   */
  public void encryptAndWrite(byte[] data, int bytes) throws IOException
  {
    // The key state is updated with the plain byte, so bytes must be fed in stream order and only
    // once.
    if (cipher != null)
    {
      for (int i = 0; i < bytes; i++)
      {
        int next = cipher.keyByte();
        byte val = (byte)(data[i] ^ next);
        cipher.updateKeys(data[i]);
        data[i] = val;
      }
    }
    // Zero-byte chunks are not passed to the sink.
    if (bytes > 0)
      out.write(data, 0, bytes);
  }

  public void write(byte[] data, int offset, int count) throws IOException
  {
    while (count > 0)
    {
      // input is fed to the compressor in chunks of at most 1000 bytes
      int chunksize = count < 1000 ? count : 1000;
      deflater.setInput(data, offset, chunksize);
      // Drains output until the compressor has consumed this chunk; a pass that yields nothing and
      // still holds input is treated as stuck.
      while (!deflater.needsInput())
      {
        if (deflateChunk() > 0 || deflater.needsInput())
          continue;
        throw new IOException("Failed to deflate input.");
      }
      offset += chunksize;
      count -= chunksize;
    }
  }

  public void finish() throws IOException
  {
    deflater.flush();
    // Flushing keeps the stream open, unlike close, which finishes it.
    while (!deflater.isFlushed())
    {
      deflateChunk();
    }
    out.flush();
  }

  public void close() throws IOException
  {
    deflater.finish();
    while (!deflater.isFinished())
    {
      if (deflateChunk() > 0 || deflater.isFinished())
        continue;
      throw new ErrorCodeException(199,
                                   "Unable to deflate all input.");
    }
    // Bytes returned here pass through encryptAndWrite like every other chunk.
    int bytesDeflated = deflater.deflateRemaining(buffer, 0, buffer.length);
    if (bytesDeflated > 0)
      encryptAndWrite(buffer, bytesDeflated);
    out.flush();
  }

  /** Writes a 16-bit integer to the stream least significant byte first. */
  protected void writeShort(int val) throws IOException
  {
    // For example, 0x1234 is written as 0x34 then 0x12.
    out.write((byte)val);
    out.write((byte)(val >> 8));
  }

  /** Writes a 32-bit integer to the stream least significant byte first. */
  protected void writeInt(int val) throws IOException
  {
    writeShort(val);
    writeShort(val >> 16);
  }

  private byte[] buffer = null;
  protected ByteSink out = null;
  protected Compressor deflater = null;
  protected ZipCipher cipher = null;
}
