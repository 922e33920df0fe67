package TeldeVo;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs the table operation of a statement through the connection's service: once with the
 * statement's parameters, and again for each page token the operation queues (as rows@next).
 * Subclasses decide how the pages are fetched and handed on, and read them as a QueryCursor.
 */
abstract class QueryExecutorBase implements PageProvider, QueryCursor
{
	protected final ConnectionHandle service;
	protected final ReportDefinition report;
	protected final Hashtable params;
	protected final ConnectionState state;
	protected final QuerySession sessionInfo;
	protected final LinkedList<String> pendingTokens = new LinkedList<String>();
	protected long lastFetchMillis;
	protected int rowCount;
	protected Exception pendingError;
	/** How the client pages the statement (PagedResult), or null where the table pages itself. */
	protected PageInfo pageInfo;

	protected QueryExecutorBase(ConnectionHandle service, ColumnDefinition settings, ReportDefinition report, Hashtable params,
		ConnectionState state, ResultMetadata query, Object context, int mode) throws ReportException
	{
		this.service = service;
		this.report = report;
		// A null map becomes an empty table, so copyParams and execute always receive a map.
		this.params = params == null ? new Hashtable() : params;
		this.state = state;
		// Any context that is not a QuerySession leaves sessionInfo null, and that null is passed
		// on to execute.
		this.sessionInfo = context instanceof QuerySession ? (QuerySession)context : null;
		report.setAttribute("pageprovider", this);
	}

	/** A copy of the parameters, to which a request adds its own. */
	public static Hashtable copyParams(Hashtable params)
	{
		return new Hashtable(params);
	}

	/** Keeps what a request's rows tell of the result: how many rows were read so far. */
	protected static void applyResult(ColumnDefinition settings, QueryResult result)
	{
		// For example, @rowsread "40" and a page of 25 rows gives "65".
		settings.set("@rowsread", String.valueOf(StringUtils.toInt(settings.get("@rowsread"), 0) + result.getRows().size()));
	}

	@Override
	public void addPage(String token)
	{
		addToken(token);
	}

	public void addToken(String token)
	{
		// Null or empty tokens are never queued, so a blank token cannot keep isFinished false.
		if (!StringUtils.isNullOrEmpty(token))
			pendingTokens.add(token);
	}

	/** Whether every queued page has been read. */
	public boolean isFinished() throws Exception
	{
		return pendingTokens.isEmpty();
	}

	public String getNextToken() throws Exception
	{
		// This only peeks: the token stays queued, so repeated calls return the same token until
		// something removes it. It returns null when the queue is empty.
		return pendingTokens.isEmpty() ? null : pendingTokens.getFirst();
	}

	/** Nothing to ready before the rows are read. */
	public void prepare() throws Exception
	{
	}

	/** Nothing to open: pages are read as the rows are asked for. */
	@Override
	public void open() throws Exception
	{
	}

	/** The token of the page to read next. */
	@Override
	public String getStatement() throws Exception
	{
		return getNextToken();
	}

	/** Reads the first page's rows in the caller's thread. */
	protected List<ColumnDefinition> fetchRows() throws Exception
	{
		return service.execute(report, sessionInfo, params).getRows();
	}

	public List<ColumnDefinition> getPrimaryKeys() throws Exception
	{
		return new LinkedList<ColumnDefinition>();
	}

	public PromptMetadata getMetadata() throws Exception
	{
		return null;
	}

	/** The error kept from a page that could not be read, if any. */
	public Exception getError()
	{
		return pendingError;
	}

	public void close() throws Exception
	{
		// Emptying the queue makes isFinished return true.
		pendingTokens.clear();
	}
}
