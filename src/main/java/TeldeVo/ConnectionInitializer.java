package TeldeVo;

import cdata.jdbc.workday.WorkdayConnection;

import java.util.Properties;

/**
 * Finishes a connection that WorkdayDriver has built: tells it the driver, the caller's
 * properties and the URL it was opened with.
 */
public class ConnectionInitializer
{
	private final WorkdayConnection connection;

	public ConnectionInitializer(WorkdayConnection connection)
	{
		this.connection = connection;
	}

	public void init(WorkdayDriver driver, Properties callerProperties) throws Exception
	{
		connection.setDriver(driver, callerProperties);
		connection.setDataSourceProvider(new MetadataProvider(connection));
		connection.setTableScanner(connection);
	}

	public void setUrl(String url)
	{
		connection.setUrl(url);
	}
}
