package TeldeVo;

/**
 * The session SessionProvider makes: the settings, options, parent and driver factory it is built
 * with.
 */
class DefaultSession implements Session
{
	/**
	 * Package-visible and final, so each value is set once, in the constructor.
	 */
	final ConnectionConfig config;
	final ConnectionOptions options;
	final Session parent;
	final DriverFactory factory;

	DefaultSession(ConnectionConfig config, ConnectionOptions options, Session parent, DriverFactory factory)
	{
		this.config = config;
		this.options = options;
		this.parent = parent;
		this.factory = factory;
	}
}
