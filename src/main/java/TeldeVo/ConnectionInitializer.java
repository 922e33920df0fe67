package TeldeVo;

import cdata.jdbc.workday.WorkdayConnection;

import java.util.Properties;

/**
 * Finishes a connection that WorkdayDriver has built: tells it the driver, the caller's
 * properties and the URL it was opened with, signs it in (OAuthHandler.signIn), and checks it when
 * ConnectOnOpen says so.
 */
public class ConnectionInitializer
{
	private final WorkdayConnection connection;

	public ConnectionInitializer(WorkdayConnection connection)
	{
		this.connection = connection;
	}

	/**
	 * A failure to sign in, or of the time request, is thrown out of init.
	 */
	public void init(WorkdayDriver driver, Properties callerProperties) throws Exception
	{
		// The driver and the caller's properties are handed over before signing in and the
		// ConnectOnOpen check, which both read the connection's properties.
		connection.setDriver(driver, callerProperties);
		connection.setDataSourceProvider(new MetadataProvider(connection));
		// The connection serves as its own table scanner.
		connection.setTableScanner(connection);
		// Where the AuthScheme and InitiateOAuth call for it, the connection signs in as it opens.
		OAuthHandler.signIn(connection);
		// With ConnectOnOpen a SOAP connection is checked as it opens: it asks Workday for the time.
		if (StringUtils.toBoolean(connection.getProperty("ConnectOnOpen"), false) && ConnectionSettings.getConnectionTypeId(connection) == 3)
			new ServerTimestampRequest().execute(connection.newReport());
	}

	/**
	 * Passes the URL on as it is; init does not set it.
	 */
	public void setUrl(String url)
	{
		connection.setUrl(url);
	}
}
