package TeldeVo;

/**
 * Character sets of the remoting daemon's MySQL protocol.
 */
public final class Charsets
{
	/** The name of the character set a session starts with. */
	public static final String DEFAULT = "utf8";

	/**
	 * Holds constants only; the private constructor keeps it from being instantiated.
	 */
	private Charsets()
	{
	}
}
