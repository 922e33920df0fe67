package TeldeVo;

import java.io.IOException;

/**
 * Receives blocks of bytes.
 */
abstract class ByteSink {

  /** Whether each write is flushed at once. */
  protected boolean autoFlush = false;

  /**
   * @param input_data
   * @param offset
   * @param length
   * @throws RuntimeException
   */
  public abstract void write(byte[] input_data, int offset, int length) throws RuntimeException;

  public void write(byte value) {
    write(new byte[] { value }, 0, 1);
  }

  /** Hands on what was written; a sink that keeps nothing back has nothing to do. */
  public void flush() throws IOException {
  }

  /** Closes what the sink writes to. */
  public void closeOutput() throws IOException {
  }

  public void setAutoFlush(boolean autoFlush) {
    this.autoFlush = autoFlush;
  }

}
