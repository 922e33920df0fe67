package TeldeVo;

/**
 * Tells which database a statement of a connection of the remoting daemon works in: the one its
 * tables name, else the session's, else INFORMATION_SCHEMA.
 */
final class MetadataReader
{
	private final CounterCipherBase connection;
	private String databaseName;

	public MetadataReader(CounterCipherBase connection)
	{
		this.connection = connection;
	}

	public MetadataReader resolve(SqlStatement statement) throws Exception
	{
		String[] names = new TableAnalyzer(statement).getDatabaseNames();
		// The first database the statement names wins. Without one, the session's current database
		// is used, then INFORMATION_SCHEMA.
		databaseName = names.length > 0 ? names[0]
			: connection.hasCurrentDatabase() ? connection.getCurrentDatabaseName() : "INFORMATION_SCHEMA";
		// Returns itself, so resolve and getDatabaseName can be chained.
		return this;
	}

	public String getDatabaseName()
	{
		return databaseName;
	}
}
