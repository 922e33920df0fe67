package TeldeVo;

import java.nio.charset.Charset;

/**
 * The state of a connection of the remoting daemon: its id, the session, the catalog it sees, the
 * current database, the packets' sequence ids, and where its packets are written.
 */
abstract class CounterCipherBase
{
	private final String userName;
	private final String connectionId;
	private final MysqlServer server;
	private Catalog catalog;
	private ProcessorState state = ProcessorState.Idle;
	private long lastActivity;


	/**
	 * Starts at 0, so the first nextCounter() returns 1; as a byte it wraps from 127 to -128.
	 */
	private byte counter;

	protected CounterCipherBase(String userName, String connectionId, MysqlServer server) {
		this.userName = userName;
		this.connectionId = connectionId;
		this.server = server;
	}

	/** The id of the character set of the connection. */
	public abstract int getProtocolVersion();

	public abstract Charset getCharset();

	public abstract int getTagLength();

	public abstract ByteSink getParams();

	public abstract SessionContext getSession();

	public abstract ScopeHolder getServer();

	public abstract MessageCatalog getAlgorithm();
	
	/**
	 * Pre-increments, then returns the new value.
	 */
	public byte nextCounter()
	{
		++this.counter;
		return this.counter;
	}
	
	public void setCounter(byte count)
	{
		this.counter = count;
	}

	public String getConnectionId()
	{
		return connectionId;
	}

	public Catalog getCatalog()
	{
		return catalog;
	}

	public void setCatalog(Catalog catalog)
	{
		this.catalog = catalog;
	}

	public boolean hasCurrentDatabase()
	{
		return getSession().database != null;
	}

	public String getCurrentDatabaseName()
	{
		return hasCurrentDatabase() ? getSession().database.getName() : null;
	}

	public boolean hasDatabase(String name)
	{
		return catalog.findDatabase(name) != null;
	}

	/** Makes a database the current one; false when there is none of that name. */
	public boolean useDatabase(String name)
	{
		DatabaseEntry database = catalog.findDatabase(name);
		if (database != null)
			getSession().database = database;
		return database != null;
	}

	/** Where the time each statement takes is recorded. */
	public MysqlServer getProfiler()
	{
		return server;
	}

	public void setState(ProcessorState state)
	{
		this.state = state;
	}

	public void setLastActivity(long lastActivity)
	{
		this.lastActivity = lastActivity;
	}
}
