package TeldeVo;

/**
 * A database of the remoting daemon as CREATE DATABASE makes it: its name and its settings, of
 * which DRIVER names the JDBC driver's class and DBURL the JDBC URL its connection opens.
 */
final class DatabaseEntry
{
	private final String name;
	private final NodeList2<ConnectionProperty> options;
	private DatabaseConnection connection;

	public DatabaseEntry(String name, NodeList2<ConnectionProperty> options)
	{
		this.name = name;
		this.options = options;
	}

	/** A database with a connection of its own, such as INFORMATION_SCHEMA. */
	public DatabaseEntry(String name, DatabaseConnection connection)
	{
		this(name, new NodeList2<ConnectionProperty>());
		this.connection = connection;
	}

	public String getName()
	{
		return name;
	}

	/** The last value of a setting (letter case ignored), or null. */
	public String getOption(String option)
	{
		// A later setting of the same name overrides an earlier one, so the loop runs to the end
		// rather than stopping at the first match.
		String value = null;
		for (ConnectionProperty p : options)
			if (p.name.equalsIgnoreCase(option))
				value = p.value;
		return value;
	}

	/** The driver of the database, for the log. */
	public String getDescription()
	{
		return StringUtils.nullToEmpty(getOption("DRIVER"));
	}

	public synchronized DatabaseConnection getConnection()
	{
		// Made on first use and then kept; synchronized so that two threads share one connection.
		if (connection == null)
			connection = new DatabaseConnection(getOption("DRIVER"), getOption("DBURL"));
		return connection;
	}

	/** Closes the connection the database opened, if any. */
	public synchronized void close()
	{
		if (connection != null)
			connection.close();
	}
}
