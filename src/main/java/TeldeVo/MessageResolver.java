package TeldeVo;

/** Looks up the text of a message in a language; a miss gives the key back. */
public interface MessageResolver
{
	/**
	 * A miss gives the key back, so callers can format the result as it is.
	 */
	String resolve(String langID, String key);
}
