/*
 * Builds one DefaultSession from the stored config and driver factory on the first getSession call
 * and returns that same session afterwards; the endpoint, credential and token arguments are not
 * used.
 */
package TeldeVo;

final class SessionProvider implements SessionFactory {
	private DefaultSession session;
	private final ConnectionConfig config;
	private final DriverFactory factory;

	public SessionProvider( ConnectionConfig config, DriverFactory factory )
	{
		this.config = config;
		this.factory = factory;
	}

	@Override
	public Session getSession( String endpoint, String username, String password, String token ) throws Exception
	{
		if ( this.session != null )
		{
			return this.session;
		}
		else
		{
			this.session = new DefaultSession( this.config, new ConnectionOptions(), null, this.factory );
			return this.session;
		}
	}
}
