package TeldeVo;

import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Answers the SHOW statements of the remoting daemon (ShowMetadataStatement) and the field list of
 * a table (COM_FIELD_LIST): databases, tables and columns from INFORMATION_SCHEMA, variables from
 * the session, each in its layout of InformationSchemaColumns.
 */
final class InformationSchemaReader
{
	private final ScopeHolder server;
	private final DatabaseConnection informationSchema;
	private final int charset;
	private String databaseName;
	private String tableName;
	private DatabaseConnection database;
	private SqlStatement statement;

	public InformationSchemaReader(ScopeHolder server, DatabaseConnection informationSchema, int charset)
	{
		this.server = server;
		this.informationSchema = informationSchema;
		this.charset = charset;
	}

	public void setDatabaseName(String databaseName)
	{
		this.databaseName = databaseName;
	}

	/** The table whose field list is asked for. */
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

	public void setDatabase(DatabaseConnection database)
	{
		this.database = database;
	}

	public void setStatement(SqlStatement statement)
	{
		this.statement = statement;
	}

	/**
	 * Without a statement this answers the field list of the table. Otherwise the statement's
	 * query must be a ShowMetadataStatement, or the cast throws.
	 */
	public AbstractResultSet build() throws Exception
	{
		if (statement == null)
			return fieldList();
		ShowMetadataStatement show = (ShowMetadataStatement)statement.getQuery();
		// A database named in the SHOW wins over the current one. Without a LIKE the pattern is
		// "%", which every name matches.
		String db = show.getDatabase() != null ? show.getDatabase() : databaseName;
		String like = show.getPattern() != null ? show.getPattern() : "%";
		switch (show.getKind())
		{
			case ShowMetadataStatement.DATABASES:
				return query(InformationSchemaColumns.schemataColumns("Database", "Database", "SCHEMA_NAME", charset),
					"SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME LIKE ? ORDER BY SCHEMA_NAME", like);
			case ShowMetadataStatement.TABLES:
				return query(InformationSchemaColumns.tableNamesColumns(show.isFull(), "Tables_in_" + db, "Tables_in_" + db, "TABLE_NAME"),
					"SELECT TABLE_NAME" + (show.isFull() ? ", TABLE_TYPE" : "") + " FROM INFORMATION_SCHEMA.TABLES"
					+ " WHERE TABLE_SCHEMA = ? AND TABLE_NAME LIKE ? ORDER BY TABLE_NAME", db, like);
			case ShowMetadataStatement.COLUMNS:
				// FULL puts COLLATION_NAME after COLUMN_TYPE and PRIVILEGES, COLUMN_COMMENT at the
				// end. This order must match the layout columnsTableColumns(full) gives.
				return query(InformationSchemaColumns.columnsTableColumns(show.isFull()), "SELECT COLUMN_NAME, COLUMN_TYPE, "
					+ (show.isFull() ? "COLLATION_NAME, " : "") + "IS_NULLABLE, COLUMN_KEY, COLUMN_DEFAULT, EXTRA"
					+ (show.isFull() ? ", PRIVILEGES, COLUMN_COMMENT" : "") + " FROM INFORMATION_SCHEMA.COLUMNS"
					+ " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME LIKE ? ORDER BY ORDINAL_POSITION", db, show.getTable(), like);
			case ShowMetadataStatement.VARIABLES:
				SessionVariables variables = server.getScope(show.getScope());
				// The LIKE pattern uses a backslash as escape and must match the whole variable
				// name.
				Pattern pattern = SqlValues.likePattern(like, '\\');
				String[] names = variables.names();
				// Sorted so variables come in name order, like the ORDER BY of the other kinds.
				Arrays.sort(names);
				Vector<MetadataRow> rows = new Vector<MetadataRow>();
				for (String name : names)
				{
					if (!pattern.matcher(name).matches())
						continue;
					MetadataRow row = new MultiValueProperties();
					row.setValue("VARIABLE_NAME", name);
					row.setValue("VALUE", variables.get(name));
					rows.add(row);
				}
				return new ResultRowSet(databaseName, InformationSchemaColumns.variablesColumns, rows);
			default:
				// An unknown kind answers with the warning layout and no rows.
				return new ResultRowSet(databaseName, InformationSchemaColumns.warningColumns);
		}
	}

	/** The columns of the table, and no rows; marked, as only the columns are sent. */
	private ResultRowSet fieldList() throws Exception
	{
		// Ordered by ORDINAL_POSITION so the fields come in the table's column order.
		FieldSource columns = execute("SELECT TABLE_NAME, COLUMN_NAME, CHARACTER_MAXIMUM_LENGTH, DATA_TYPE, IS_NULLABLE, COLUMN_KEY"
			+ " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION", databaseName, tableName);
		Vector<ColumnDefinition> fields = new Vector<ColumnDefinition>();
		CharsetInfo info = CharsetInfo.fromId(charset);
		try
		{
			while (columns.next())
			{
				MetadataRow row = new MultiValueProperties();
				row.setValue("TableName", (String)columns.getValue(0, java.sql.Types.VARCHAR));
				row.setValue("ColumnName", (String)columns.getValue(1, java.sql.Types.VARCHAR));
				// CHARACTER_MAXIMUM_LENGTH is null for types without a length; it becomes an empty
				// string.
				row.setValue("ColumnSize", StringUtils.nullToEmpty((String)columns.getValue(2, java.sql.Types.VARCHAR)));
				row.setValue("MySqlDataType", (String)columns.getValue(3, java.sql.Types.VARCHAR));
				// Only "YES" gives "true" and only "PRI" counts as a key; anything else, null
				// included, gives "false".
				row.setValue("IsNullable", String.valueOf("YES".equals(columns.getValue(4, java.sql.Types.VARCHAR))));
				row.setValue("IsKey", String.valueOf("PRI".equals(columns.getValue(5, java.sql.Types.VARCHAR))));
				// A charset id that CharsetInfo does not know counts as one byte per character.
				fields.add(InformationSchemaColumns.columnFromMetadata(row, charset, info != null ? info.getMaxBytesPerChar() : 1));
			}
		}
		finally
		{
			// Closed in finally so the result is released even when reading a row throws.
			columns.close();
		}
		ResultRowSet result = new ResultRowSet(databaseName, fields.toArray(new ColumnDefinition[0]));
		result.setMarked(true);
		return result;
	}

	private ResultRowSet query(ColumnDefinition[] layout, String sql, String... values) throws Exception
	{
		return new ResultRowSet(databaseName, layout, execute(sql, values));
	}

	private FieldSource execute(String sql, String... values) throws Exception
	{
		NodeList2<QueryParameter> parameters = new NodeList2<QueryParameter>();
		// Values bind to the ? marks in order. For TABLES that is the database, then the pattern.
		for (String value : values)
			parameters.add(new QueryParameter(null, value));
		SqlStatement query = SqlStatement.parse(sql, MySqlDialect.getInstance());
		return informationSchema.execute(informationSchema.prepare(query, parameters), parameters, 0);
	}
}
