package TeldeVo;

import cdata.jdbc.workday.WorkdayResultSet;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The connection of a database of the remoting daemon: a JDBC connection of the database's URL,
 * opened when first used and shared by the sessions, one statement at a time. A statement runs
 * as its parsed form writes it (so what the daemon changed in it counts), its parameter markers
 * bound in order to the parameters' values.
 */
class DatabaseConnection
{
	private final String driver;
	private final String url;
	/**
	 * Opened by connect on first use and reopened when found closed.
	 */
	private Connection connection;

	public DatabaseConnection(String driver, String url)
	{
		this.driver = driver;
		this.url = url;
	}

	/** The statement as it will run. */
	public SqlStatement prepare(SqlStatement statement, NodeList2<QueryParameter> parameters) throws Exception
	{
		return statement;
	}

	/** Runs a query; maxRows above 0 limits the rows read. */
	public synchronized FieldSource execute(SqlStatement statement, NodeList2<QueryParameter> parameters, int maxRows) throws Exception
	{
		// Synchronized, so statements on the shared connection run one at a time.
		PreparedStatement prepared = bind(statement, parameters);
		// In JDBC a max rows of 0 means no limit, so only a positive maxRows is set.
		if (maxRows > 0)
			prepared.setMaxRows(maxRows);
		// The statement is not closed here, since the result set read through it must stay open.
		return new JdbcResultSource(prepared.executeQuery());
	}

	/** Runs a statement that changes data; the rows it changed. */
	public synchronized int executeUpdate(SqlStatement statement, NodeList2<QueryParameter> parameters) throws Exception
	{
		// Unlike execute, the statement is closed once the count is read.
		try (PreparedStatement prepared = bind(statement, parameters))
		{
			return prepared.executeUpdate();
		}
	}

	/**
	 * The tables of the database (SHOW TABLES): their names, and their types when a second
	 * column is asked for, the columns named as given; a LIKE condition picks the names.
	 */
	public synchronized FieldSource query(ExprNode condition, NodeList2<QueryParameter> columns) throws Exception
	{
		// Without a comparison that has a literal right side, every table is listed; LIKE 'emp%'
		// lists only names starting with emp.
		String pattern = "%";
		if (condition instanceof ComparisonNode && ((ComparisonNode)condition).getRight() instanceof ValueNode)
			pattern = ((ValueNode)((ComparisonNode)condition).getRight()).getText();
		DatabaseMetaData metadata = connect().getMetaData();
		List<Object[]> rows = new ArrayList<Object[]>();
		try (ResultSet tables = metadata.getTables(null, null, pattern, null))
		{
			// Any type but VIEW shows as BASE TABLE.
			while (tables.next())
				rows.add(new Object[] { tables.getString("TABLE_NAME"),
					"VIEW".equalsIgnoreCase(tables.getString("TABLE_TYPE")) ? "VIEW" : "BASE TABLE" });
		}
		ColumnDefinition2[] result = new ColumnDefinition2[columns.size()];
		for (int i = 0; i < result.length; i++)
		{
			QueryParameter c = columns.get(i);
			result[i] = ResultTable.column(i + 1, c.name, c.alias != null ? c.alias : c.name, "string", null, null, null, null);
		}
		// Each row is cut or padded with nulls to the columns asked for: with one column only the
		// name stays, and with three the third is null.
		for (int i = 0; i < rows.size(); i++)
			rows.set(i, java.util.Arrays.copyOf(rows.get(i), result.length));
		return new JdbcResultSource(new WorkdayResultSet(null, new ResultTable(result, rows), 0));
	}

	private PreparedStatement bind(SqlStatement statement, NodeList2<QueryParameter> parameters) throws Exception
	{
		// A parsed query is written back to text, so the daemon's changes to it run; without one,
		// the text runs as received.
		PreparedStatement prepared = connect().prepareStatement(statement.getQuery() != null ? statement.getQuery().toString() : statement.getText());
		for (int i = 0; parameters != null && i < parameters.size(); i++)
		{
			// Markers are bound from 1 in order, and a DateFormatter goes as a Timestamp built
			// from g().
			Object value = parameters.get(i).value;
			prepared.setObject(i + 1, value instanceof DateFormatter ? new Timestamp(((DateFormatter)value).g()) : value);
		}
		return prepared;
	}

	protected Connection connect() throws Exception
	{
		if (connection == null || connection.isClosed())
		{
			// Loading the named class lets the driver register with DriverManager; with no driver
			// named, DriverManager must find one for the URL itself.
			if (!StringUtils.isNullOrEmpty(driver))
				Class.forName(driver);
			connection = DriverManager.getConnection(url);
		}
		return connection;
	}

	public synchronized void close()
	{
		try
		{
			if (connection != null)
				connection.close();
		}
		catch (Exception e)
		{
		}
		// A failure to close is ignored, and the field is cleared either way, so the next
		// statement opens a new connection.
		connection = null;
	}
}
