package TeldeVo;

import java.util.Hashtable;

/** The logger of code that has no connection's logger: it writes nowhere. */
public class DefaultLoggers
{
	/**
	 * One shared instance, built from an empty configuration.
	 */
	private static final ChannelLogger NONE = new ConnectionLogger(new ConnectionConfig("jdbc", "", new Hashtable<String, Object>(), new Hashtable<String, Object>()));

	public static ChannelLogger b()
	{
		return NONE;
	}
}
