package TeldeVo;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cache database of a connection (AutoCache, Offline): the database CacheDriver and
 * CacheConnection name, or else an SQLite file in the folder CacheLocation names. With AutoCache the
 * rows a SELECT reads of a table are upserted by key into the table of the same name here; with
 * Offline the connection's tables, columns and rows are those cached here. The statements are
 * written for the database's DriverInfo (MySqlDialect, OracleDialect, SqliteDriverInfo).
 */
public class CacheDatabase implements SharedResource
{
	private final WorkdayConnection2 connection;
	private final Connection database;
	private final DriverInfo info;

	private CacheDatabase(WorkdayConnection2 connection, Connection database, DriverInfo info)
	{
		this.connection = connection;
		this.database = database;
		this.info = info;
	}

	/** The cache database of the connection, opened on first use and closed with the connection. */
	public static synchronized CacheDatabase forContext(WorkdayConnection2 context) throws Exception
	{
		// One per connection, kept among its shared objects; the static lock stops two threads
		// opening two databases.
		CacheDatabase cache = (CacheDatabase)context.getSharedObjects().get("cachedatabase");
		if (cache == null)
		{
			cache = open(context);
			context.getSharedObjects().put("cachedatabase", cache);
		}
		return cache;
	}

	private static CacheDatabase open(WorkdayConnection2 context) throws Exception
	{
		if (!StringUtils.isEmpty(context.getProperty("CacheDriver")))
			Class.forName(context.getProperty("CacheDriver"));
		String url = context.getProperty("CacheConnection");
		if (StringUtils.isEmpty(url))
		{
			String location = StringUtils.expandVariables(context.getProperty("CacheLocation"));
			if (StringUtils.isEmpty(location))
				throw ErrorBuilder.configurationError("Set CacheLocation to the folder of the cache file, or CacheDriver and CacheConnection to the cache database.");
			// SQLite creates the file but not its folder.
			new File(location).mkdirs();
			url = "jdbc:sqlite:" + new File(location, "workday.db").getPath();
		}
		// The dialect follows the URL prefix, whatever its case.
		String kind = url.toLowerCase();
		DriverInfo info = kind.startsWith("jdbc:sqlite:") ? new SqliteDriverInfo()
			: kind.startsWith("jdbc:mysql:") || kind.startsWith("jdbc:mariadb:") ? new MySqlDialect()
			: kind.startsWith("jdbc:oracle:") ? new OracleDialect() : null;
		if (info == null)
			throw ErrorFactory.create(ServiceType.CORE, "The cache database [{0}] is not supported: SQLite, MySQL, MariaDB and Oracle are.", url);
		return new CacheDatabase(context, DriverManager.getConnection(url), info);
	}

	/** Makes the SELECT of a table read whole rows, which the cache keeps. */
	public static void selectAll(SelectNode select)
	{
		// Every column is read, so the cached row is whole.
		select.setColumns(new NodeList2<SelectItem>(Collections.singletonList(new WildcardColumn())));
	}

	/**
	 * Writes the rows a SELECT read of a table, whose values are those of the columns in turn: the
	 * table is created with the columns and their key on first use, a column it lacks is added with
	 * the dialect's ALTER TABLE, and the rows go into a staging table, from which the dialect's
	 * upsert writes them by key. A table without key columns is not cached.
	 */
	public synchronized void write(String table, ColumnDefinition2[] columns, List<String[]> rows) throws Exception
	{
		List<String> names = new ArrayList<String>();
		List<Integer> keys = new ArrayList<Integer>();
		ExpressionPrinter printer = ExpressionPrinter.create(info.getDialect());
		StringBuilder definitions = new StringBuilder();
		StringBuilder keyNames = new StringBuilder();
		for (ColumnDefinition2 column : columns)
		{
			ColumnClause clause = new ColumnClause();
			clause.name = column.getName();
			// Key columns become VARCHAR(255) NOT NULL, since they make the primary key; others
			// take the dialect's type and allow null.
			boolean key = StringUtils.toBoolean(column.getAttribute("IsKey"), false);
			clause.serverType = key ? "VARCHAR" : info.getColumnType(column.getDataType());
			clause.length = key ? 255 : 0;
			clause.nullable = key ? 0 : 1;
			if (key)
			{
				keys.add(names.size());
				keyNames.append(keyNames.length() > 0 ? ", " : "").append(info.quoteIdentifier(clause.name));
			}
			names.add(clause.name);
			// Each definition ends in a comma, which the PRIMARY KEY clause follows.
			definitions.append(printer.format(clause)).append(',');
		}
		// Without a key the upsert has nothing to match rows by.
		if (keys.isEmpty())
			return;
		List<String> cached = new ArrayList<String>();
		for (ColumnDefinition column : columns(table))
			cached.add(column.get("ColumnName"));
		// No columns means the table is not cached yet.
		if (cached.isEmpty())
			execute("CREATE TABLE " + info.quoteIdentifier(table) + " (" + definitions + " PRIMARY KEY (" + keyNames + "))", null, 0);
		// Only for a table that already existed; contains compares names with case.
		for (ColumnDefinition2 column : cached.isEmpty() ? new ColumnDefinition2[0] : columns)
		{
			if (cached.contains(column.getName()))
				continue;
			ColumnClause clause = new ColumnClause();
			clause.name = column.getName();
			clause.serverType = info.getColumnType(column.getDataType());
			ExpressionPrinter alter = ExpressionPrinter.create(info.getDialect());
			alter.write(new AddColumnCommand(new NodeList2<ColumnClause>(Collections.singletonList(clause)), false, false));
			execute("ALTER TABLE " + info.quoteIdentifier(table) + alter.toSql(), null, 0);
		}
		String staging = info.quoteIdentifier(table + "_staging");
		// The staging table is named after the table plus "_staging".
		execute(info.buildStagingTable(staging, info.quoteIdentifier(table)), null, 0);
		try
		{
			StringBuilder insert = new StringBuilder();
			for (String name : names)
				insert.append(insert.length() > 0 ? ", " : "").append(info.quoteIdentifier(name));
			insert.insert(0, "INSERT INTO " + staging + " (").append(") VALUES (");
			for (int i = 0; i < names.size(); i++)
				insert.append(i > 0 ? ", " : "").append(info.getParameterMarker());
			// All rows in one batch; each row's values must follow the columns' order and be at
			// least as many.
			try (PreparedStatement statement = database.prepareStatement(insert.append(")").toString()))
			{
				for (String[] row : rows)
				{
					for (int i = 0; i < names.size(); i++)
						statement.setString(i + 1, row[i]);
					statement.addBatch();
				}
				statement.executeBatch();
			}
			int[] keyIndex = new int[keys.size()];
			for (int i = 0; i < keyIndex.length; i++)
				keyIndex[i] = keys.get(i);
			// keyIndex holds the positions of the key columns within names.
			execute(info.buildUpsert(info.quoteIdentifier(table), staging, names, keyIndex), null, 0);
		}
		finally
		{
			// Runs even when the insert or upsert fails, so no staging table is left; a dialect
			// may need several statements.
			for (String drop : info.dropStagingTable(staging))
				execute(drop, null, 0);
		}
	}

	/** The rows of a cached table, with the values of the columns in turn. */
	public synchronized List<String[]> read(String table, ColumnDefinition2[] columns) throws Exception
	{
		StringBuilder select = new StringBuilder();
		for (ColumnDefinition2 column : columns)
			select.append(select.length() > 0 ? ", " : "SELECT ").append(info.quoteIdentifier(column.getName()));
		// columns must not be empty, or the SELECT has no list.
		return execute(select + " FROM " + info.quoteIdentifier(table), null, 0);
	}

	/** The cached tables (all, or the one named) as the provider lists tables. */
	public synchronized List<ColumnDefinition> tables(String name) throws Exception
	{
		List<ColumnDefinition> tables = new ArrayList<ColumnDefinition>();
		// name is a pattern of the metadata call, so _ and % in it match; null lists all tables.
		try (ResultSet rs = database.getMetaData().getTables(database.getCatalog(), null, name == null ? "%" : name, new String[] { "TABLE" }))
		{
			while (rs.next())
			{
				ColumnDefinition table = new ColumnDefinition();
				table.set("TableName", rs.getString("TABLE_NAME"));
				table.set("BaseCatalogName", connection.getCatalog());
				table.set("BaseSchemaName", connection.getServiceName());
				tables.add(table);
			}
		}
		return tables;
	}

	/** The columns of a cached table (none when it is not cached), as the provider lists columns, with IsKey. */
	public synchronized List<ColumnDefinition> columns(String table) throws Exception
	{
		DatabaseMetaData metadata = database.getMetaData();
		List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
		try (ResultSet rs = metadata.getColumns(database.getCatalog(), null, table, "%"))
		{
			while (rs.next())
			{
				ColumnDefinition column = new ColumnDefinition();
				column.set("TableName", table);
				column.set("ColumnName", rs.getString("COLUMN_NAME"));
				// Only two types come back: numeric columns as decimal, the rest as string.
				column.set("DataTypeName", SqlTypes.isNumeric(rs.getInt("DATA_TYPE")) ? "decimal" : "string");
				columns.add(column);
			}
		}
		// Not cached: no keys to look up.
		if (columns.isEmpty())
			return columns;
		try (ResultSet rs = metadata.getPrimaryKeys(database.getCatalog(), null, table))
		{
			while (rs.next())
				for (ColumnDefinition column : columns)
					if (column.get("ColumnName").equals(rs.getString("COLUMN_NAME")))
						column.set("IsKey", "true");
		}
		return columns;
	}

	/**
	 * Runs a statement with the values of its parameter markers: the rows of its result, at most
	 * maxRows of them (0: all), each value as text; null for a statement without a result.
	 */
	public synchronized List<String[]> execute(String sql, List<String> parameters, int maxRows) throws Exception
	{
		connection.getLogger().log(3, LogLevel.INFO, "Cache database: " + sql);
		try (PreparedStatement statement = database.prepareStatement(sql))
		{
			// 0 means no limit in JDBC.
			statement.setMaxRows(maxRows);
			for (int i = 0; parameters != null && i < parameters.size(); i++)
				statement.setString(i + 1, parameters.get(i));
			// false: the statement gave an update count, not rows.
			if (!statement.execute())
				return null;
			List<String[]> rows = new ArrayList<String[]>();
			try (ResultSet rs = statement.getResultSet())
			{
				int count = rs.getMetaData().getColumnCount();
				while (rs.next())
				{
					String[] row = new String[count];
					for (int i = 0; i < count; i++)
						row[i] = rs.getString(i + 1);
					rows.add(row);
				}
			}
			return rows;
		}
	}

	/** The name as the database quotes it. */
	public String quote(String name)
	{
		return info.quoteIdentifier(name);
	}

	/** A connection option that is true or false. */
	public boolean getBooleanOption(ConnectionOption option, boolean defaultValue)
	{
		// The option's enum name is the property's name.
		return StringUtils.toBoolean(connection.getProperty(option.name()), defaultValue);
	}

	/** Writes a line to the connection's log. */
	public void log(int level, LogLevel category, String message)
	{
		connection.getLogger().log(level, category, message);
	}

	/** Forgets the tables and columns the connection has read, so that they are read again. */
	public void resetSchemaCache()
	{
		if (connection.getDataSourceProvider() instanceof MetadataProvider)
			((MetadataProvider)connection.getDataSourceProvider()).clearCaches();
	}

	@Override
	public void dispose() throws Exception
	{
		database.close();
	}
}
