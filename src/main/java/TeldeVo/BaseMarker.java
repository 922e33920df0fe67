/*
 * Declares a sink for write calls that combine names, integer keys, strings, byte arrays and flag
 * arrays; implementations decide how each call is recorded.
 */
package TeldeVo;

public interface BaseMarker
{
  /**
   * This method and the Alt and Other variants share the (name, key, value) signature, so callers
   * choose a behaviour only by which method they invoke.
   */
  public void writeStringIntString(String name, int key, String value);
  public void writeStringIntFlags(String name, int key, boolean[] flags);
  public void writeStringBytesFlag(String name, byte[] data, boolean flag);
  public void writeStringIntStringAlt(String name, int key, String value);
  public void writeStringIntStringOther(String name, int key, String value);
  public void writeString(String value);
  public void writeStringBytesFlags(String name, byte[] data, String first, String second, String third, boolean[] flags);
  public void writeNamedArrays(String name, String first, String second, int[] numbers, String[] firstValues, String[] secondValues, String[] thirdValues);
  public void writePair(String name, String value);
}
