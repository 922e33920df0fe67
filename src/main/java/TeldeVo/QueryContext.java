package TeldeVo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What one run of a statement works with: the provider that describes the tables, the scanner
 * that reads them, the connection whose operations run stored procedures, and the values bound
 * to the parameter markers; and what the run keeps while it
 * goes: the tables looked up, the rows each single-table SELECT gave (a subquery run again for
 * each enclosing row reads its tables once), the results of subqueries that do not depend on the
 * enclosing row, the column names the statement refers to, and the tables a * selects all columns
 * of. It is also what the statement's scalar functions evaluate in: the session of the statement
 * on its connection, with no table, key or settings of its own.
 */
public class QueryContext extends EvaluationContext
{
	private final DataSourceProvider provider;
	private final TableScanner scanner;
	private final WorkdayConnection2 connection;
	private Object[] parameters = new Object[0];
	private boolean[] bound = new boolean[0];
	private int updateCount;
	private ResultTable generatedKeys;

	/**
	 * Keyed by catalog|schema|name in lower case, as QueryEngine.bind builds it, so a table is
	 * looked up once per context.
	 */
	final Map<String, QueryEngine.TableBinding> tables = new HashMap<String, QueryEngine.TableBinding>();
	/**
	 * Keyed by identity, so two subqueries with the same text at different places are cached
	 * apart.
	 */
	final Map<QueryBlock, ResultTable> subqueryResults = new IdentityHashMap<QueryBlock, ResultTable>();
	/**
	 * Keyed by the text of the single-table SELECT, so entries that produce the same SELECT share
	 * one read.
	 */
	final Map<String, List<Object[]>> scans = new HashMap<String, List<Object[]>>();
	/**
	 * Names are held in lower case with no table, so a name used with any table makes every table
	 * that has that column read it.
	 */
	final Set<String> referencedColumns = new HashSet<String>();
	/**
	 * Held by identity, so two entries for the same table are told apart.
	 */
	final Set<FromClause> allColumns = Collections.newSetFromMap(new IdentityHashMap<FromClause, Boolean>());

	public QueryContext(DataSourceProvider provider, TableScanner scanner)
	{
		this(provider, scanner, null);
	}

	public QueryContext(DataSourceProvider provider, TableScanner scanner, WorkdayConnection2 connection)
	{
		this.provider = provider;
		this.scanner = scanner;
		this.connection = connection;
	}

	@Override
	public boolean isOpen()
	{
		// With no connection, the context counts as open.
		return connection == null || !connection.isClosed();
	}

	/**
	 * The connection the statement runs on, or null.
	 */
	@Override
	public WorkdayConnection2 getDataSource()
	{
		return connection;
	}

	@Override
	public RowSet getRowSet()
	{
		return null;
	}

	@Override
	public KeyInfo getPrimaryKey()
	{
		return null;
	}

	@Override
	public KeyInfo getForeignKey()
	{
		return null;
	}

	@Override
	public ValueConverter getSettings()
	{
		return null;
	}

	public DataSourceProvider getProvider() throws ReportException
	{
		if (provider == null)
			throw ErrorFactory.create(ServiceType.SQL, "The connection has no data source to read tables from.");
		return provider;
	}

	public WorkdayConnection2 getConnection() throws ReportException
	{
		if (connection == null)
			throw ErrorFactory.create(ServiceType.SQL, "The connection has no stored procedures to run.");
		return connection;
	}

	public TableScanner getScanner() throws ReportException
	{
		if (scanner == null)
			throw ErrorFactory.create(ServiceType.SQL, "The connection has no data source to read tables from.");
		return scanner;
	}

	/**
	 * The parameter values, in marker order; bound tells which were given (a given value may be
	 * null). Null for bound gives every value.
	 */
	public void setParameters(Object[] parameters, boolean[] bound)
	{
		// Null parameters become an empty array, so every marker then fails in getParameter.
		this.parameters = parameters != null ? parameters : new Object[0];
		// Bound may be shorter than parameters; a marker past its end counts as unbound.
		this.bound = bound;
	}

	/** What a write did: the rows it changed and the keys of those it inserted. */
	public void setUpdateResult(int updateCount, ResultTable generatedKeys)
	{
		// Each write replaces both values; counts are not added up across writes.
		this.updateCount = updateCount;
		this.generatedKeys = generatedKeys;
	}

	/** The rows the statement changed; 0 unless it was a write. */
	public int getUpdateCount()
	{
		return updateCount;
	}

	/** The keys of the rows the statement inserted, or null unless it was a write. */
	public ResultTable getGeneratedKeys()
	{
		return generatedKeys;
	}

	/**
	 * The value of a parameter marker, counted from 0.
	 */
	public Object getParameter(int index) throws ReportException
	{
		// Indexes count from 0 but the message counts from 1: index 0 is reported as position 1.
		if (index < 0 || index >= parameters.length || (bound != null && (index >= bound.length || !bound[index])))
			throw ErrorFactory.create(ServiceType.SQL, "No value was given for the parameter at position {0}.", index + 1);
		return parameters[index];
	}
}
