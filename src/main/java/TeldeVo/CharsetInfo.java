package TeldeVo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A character set of the MySQL protocol: the id a client or column names it by (the id of its
 * default collation), its name and the Java character set of its text.
 */
final class CharsetInfo
{
	public static final Charset DEFAULT = StandardCharsets.UTF_8;

	/**
	 * Several ids share a name, and forName returns the first match, so order matters: utf8 gives
	 * id 33, utf8mb4 gives 45. binary uses ISO-8859-1 so each byte maps to one char and back.
	 */
	private static final CharsetInfo[] KNOWN = {
		new CharsetInfo(33, "utf8", StandardCharsets.UTF_8, 3),
		new CharsetInfo(83, "utf8", StandardCharsets.UTF_8, 3),
		new CharsetInfo(45, "utf8mb4", StandardCharsets.UTF_8, 4),
		new CharsetInfo(46, "utf8mb4", StandardCharsets.UTF_8, 4),
		new CharsetInfo(224, "utf8mb4", StandardCharsets.UTF_8, 4),
		new CharsetInfo(255, "utf8mb4", StandardCharsets.UTF_8, 4),
		new CharsetInfo(8, "latin1", Charset.forName("windows-1252"), 1),
		new CharsetInfo(11, "ascii", StandardCharsets.US_ASCII, 1),
		new CharsetInfo(63, "binary", StandardCharsets.ISO_8859_1, 1) };

	private final int id;
	private final String name;
	private final Charset charset;
	private final int maxBytesPerChar;

	private CharsetInfo(int id, String name, Charset charset, int maxBytesPerChar)
	{
		this.id = id;
		this.name = name;
		this.charset = charset;
		this.maxBytesPerChar = maxBytesPerChar;
	}

	/** The character set of an id, or null. */
	public static CharsetInfo fromId(int id)
	{
		// An id not listed gives null, not a default.
		for (CharsetInfo c : KNOWN)
			if (c.id == id)
				return c;
		return null;
	}

	/** The character set of a name such as utf8 or latin1 (letter case ignored), or null. */
	public static CharsetInfo forName(String name)
	{
		for (CharsetInfo c : KNOWN)
			if (c.name.equalsIgnoreCase(name))
				return c;
		return null;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public Charset getJavaCharset()
	{
		return charset;
	}

	public Charset toCharset()
	{
		return charset;
	}

	/**
	 * For example, 10 utf8mb4 characters take at most 40 bytes.
	 */
	public int getMaxBytesPerChar()
	{
		return maxBytesPerChar;
	}
}
