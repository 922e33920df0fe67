package TeldeVo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

/**
 * Helpers for byte arrays: copies, text in a charset (UTF-8 when none is named), numbers as
 * big-endian bytes, and hex.
 */
class HexUtil
{
	/**
	 * The len bytes of data from off.
	 */
	static byte[] copyOf(byte[] data, int off, int len)
	{
		// Arrays.copyOfRange pads with zeros when off + len runs past the end. It throws when off
		// is negative or beyond the array.
		return Arrays.copyOfRange(data, off, off + len);
	}

	/**
	 * The bytes of data from start up to, not including, end.
	 */
	static byte[] slice(byte[] data, int start, int end)
	{
		return Arrays.copyOfRange(data, start, end);
	}

	static byte[] getBytes(String s, String charset)
	{
		return s.getBytes(charsetOf(charset));
	}

	static String newString(byte[] data, int off, int len, String charset)
	{
		return new String(data, off, len, charsetOf(charset));
	}

	private static Charset charsetOf(String charset)
	{
		// A null or empty name gives UTF-8. An unknown name throws from Charset.forName.
		return charset == null || charset.isEmpty() ? StandardCharsets.UTF_8 : Charset.forName(charset);
	}

	/**
	 * The low size bytes of n, most significant first: packInt(0x01020304, 2) is 03 04.
	 */
	static byte[] packInt(int n, int size)
	{
		// n widens with its sign, so for size above 4 a negative n fills the high bytes with ff:
		// packInt(-2, 6) is ff ff ff ff ff fe.
		return packLong(n, size);
	}

	static byte[] packLong(long n, int size)
	{
		byte[] bytes = new byte[size];
		for (int i = size - 1; i >= 0; i--, n >>= 8)
			bytes[i] = (byte)n;
		return bytes;
	}

	/**
	 * The len bytes of data from off as a big-endian number: toInt({ 0, 0, 1, 2 }, 0, 4) is 0x0102.
	 */
	static int toInt(byte[] data, int off, int len)
	{
		int n = 0;
		for (int i = off; i < off + len; i++)
			n = (n << 8) | (data[i] & 0xFF);
		return n;
	}

	/**
	 * The len bytes of data from off in lower-case hex, two digits a byte.
	 */
	static String toHex(byte[] data, int off, int len)
	{
		return HexFormat.of().formatHex(data, off, off + len);
	}
}
