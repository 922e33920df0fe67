package TeldeVo;

public class IntBits {

  /**
   * Gets the high-order word of an integer.
   * @param value the integer
   * @return the high-order word, with zeros in the high-order 16 bits.
   */
  public static int extractHighWord(int value) {
    // The mask removes the sign bits that the arithmetic shift copies in, for example 0xFFFF0000
    // gives 0xFFFF.
    return (value >> 16) & 0xFFFF;
  }
}
