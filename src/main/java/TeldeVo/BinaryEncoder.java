package TeldeVo;

import java.nio.charset.Charset;

/**
 * Turns values into bytes.
 */
public class BinaryEncoder
{
	/**
	 * The bytes of a value: text in the character set, bytes as they are; the default for null.
	 */
	public byte[] encode(Object value, Charset charset, byte[] defaultValue)
	{
		if (value == null)
			return defaultValue;
		// A byte array comes back itself, not as a copy.
		if (value instanceof byte[])
			return (byte[])value;
		return Convert.asString(value, "").getBytes(charset);
	}
}
