package TeldeVo;

/**
 * Helpers for the connection settings.
 */
public class Utilities
{
	/** A connection string key with the surrounding whitespace removed. */
	public static String normalizeKey(String key)
	{
		return key == null ? null : key.trim();
	}
}
