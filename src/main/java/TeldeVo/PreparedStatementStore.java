package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statements a connection of the remoting daemon has prepared (COM_STMT_PREPARE), by id: the
 * parsed statement, the types its parameters were last bound with and the long data sent for them.
 */
final class PreparedStatementStore
{
	/** A prepared statement. */
	static final class Prepared
	{
		final SqlStatement statement;
		final int[] types;
		final ByteArrayOutputStream[] longData;

		Prepared(SqlStatement statement)
		{
			this.statement = statement;
			// One type slot and one long-data buffer for each parameter marker, at the marker's
			// position.
			int count = statement.getParameters().size();
			this.types = new int[count];
			this.longData = new ByteArrayOutputStream[count];
		}
	}

	/**
	 * Being a concurrent map, it lets get and remove run without a lock; only giving out ids is
	 * synchronized.
	 */
	private final Map<Integer, Prepared> statements = new ConcurrentHashMap<Integer, Prepared>();
	private int nextId;

	public synchronized int add(SqlStatement statement)
	{
		// Ids start at 1 and are never given out again, even after remove.
		statements.put(++nextId, new Prepared(statement));
		return nextId;
	}

	/** The statement of an id; an unknown id is an error. */
	public Prepared get(int id) throws ReportException
	{
		Prepared prepared = statements.get(id);
		if (prepared == null)
			throw ErrorFactory.create(ServiceType.SQL, "Unknown prepared statement handler ({0}).", id);
		return prepared;
	}

	public void remove(int id)
	{
		statements.remove(id);
	}
}
