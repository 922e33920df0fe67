/*
 * A callback interface with nine methods. Each receives one kind of value: integers, strings,
 * tagged forms, byte data with descriptors, names or tags.
 */
package TeldeVo;

public interface ValueHandler {
  public abstract void onNamedInt(String key, int tag, String name);

  public abstract void onInt(int val);

  public abstract void onIntString(int tag, String value);

  public abstract void onString(String value);

  public abstract void onTaggedString(int tag, String value);

  public abstract void onBytes(byte[] data, String name, String type, String value, boolean flags[]);

  public abstract void onName(String name);

  public abstract void onTag(int tag);

  public abstract void onLongBytes(int tag, long longValue, int intValue, byte data[]);
}
