package TeldeVo;

/**
 * Paths into JSON documents.
 */
public final class JsonPaths
{
	private JsonPaths()
	{
	}

	/**
	 * The path in the form JsonNavigator reads: without the "$" root and the dot after it, and
	 * without spaces around it; null stays null.
	 */
	public static String normalize(String path)
	{
		if (path == null)
			return null;
		// Spaces are trimmed before the "$" check. " $.a[0] " becomes "a[0]", and "$" alone
		// becomes an empty path.
		String p = path.trim();
		if (p.startsWith("$"))
			p = p.substring(1);
		if (p.startsWith("."))
			p = p.substring(1);
		return p;
	}
}
