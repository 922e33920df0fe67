package TeldeVo;

/**
 * Receives blocks of bytes.
 */
abstract class ByteSink {

  /**
   * @param input_data
   * @param offset
   * @param length
   * @throws RuntimeException
   */
  public abstract void write(byte[] input_data, int offset, int length) throws RuntimeException;

}
