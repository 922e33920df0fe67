package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement that the driver runs on its cache database by itself, such as CreateSchemaCommand:
 * run() builds its request for the executor and sends it with its parameters; afterRun() follows.
 */
abstract class StatementCommand
{
	/** The cache database the statement runs on. */
	protected CacheDatabase session;

	/** The catalog and schema the statement names. */
	protected String catalog;
	protected String schema;

	/** The request run() built: the statement's SQL. */
	protected String request;

	/** The values of the request's parameter markers. */
	protected List<String> parameters = new ArrayList<String>();

	/** The most rows of the result that are read (0: all). */
	protected int options;

	/** Whether the statement is written to the connection's log after it runs. */
	protected boolean statementLogging;

	/**
	 * Builds request and parameters, sends them to the executor and returns the rows read: at most
	 * options of them, or all when options is 0.
	 */
	public abstract List<String[]> run() throws Exception;

	/** Runs after run(); the base has nothing to do. */
	public void afterRun() throws Exception
	{
	}

	protected CacheDatabase getExecutor()
	{
		return session;
	}

	/** The request that creates the target's schema in the executor's database. */
	protected String buildRequest(CacheDatabase executor, ResultMetadata target)
	{
		// The schema name goes through the executor's own quoting rather than in raw.
		return "CREATE SCHEMA " + executor.quote(target.getSchema());
	}

	/** Makes the connection read its tables and columns again. */
	protected void resetSchemaCache()
	{
		session.resetSchemaCache();
	}

	/** Writes the statement's kind and request to the log. */
	protected void logStatement(int level, String kind)
	{
		// Written as "kind: request", using the request run() built, so this belongs after run().
		session.log(level, LogLevel.INFO, kind + ": " + request);
	}
}
