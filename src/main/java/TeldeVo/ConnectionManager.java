package TeldeVo;

import java.util.Hashtable;

/**
 * Creates the settings of the driver's connections. Settings are not kept between connections:
 * find gives null, so each connect merges its properties afresh.
 */
public class ConnectionManager
{
	/**
	 * One instance serves the whole driver.
	 */
	private static final ConnectionManager INSTANCE = new ConnectionManager();

	public static ConnectionManager getInstance()
	{
		return INSTANCE;
	}

	/** The settings kept for a connection string, or null. */
	public ConnectionConfig find(String location)
	{
		return null;
	}

	public Object create(String kind, String connectionString, Hashtable properties, Hashtable persistProperties)
	{
		// Every call builds a new ConnectionConfig, and nothing is stored for find.
		return new ConnectionConfig(kind, connectionString, properties, persistProperties);
	}
}
