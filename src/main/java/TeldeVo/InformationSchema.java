package TeldeVo;

import cdata.jdbc.workday.WorkdayResultSet;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The INFORMATION_SCHEMA database of the remoting daemon: SCHEMATA, TABLES and COLUMNS describe the
 * databases of the catalog, as their JDBC metadata gives them. Its statements, and every SELECT
 * without FROM, run in the driver's SQL engine with the daemon's functions. A scan of a table reads
 * only the databases and tables that the equalities InformationSchemaFilter gives it name.
 */
final class InformationSchema extends DatabaseConnection implements DataSourceProvider, TableScanner
{
	/**
	 * Each entry is a table name and its columns. A ":long" suffix types a column and the rest are
	 * strings. The order must match the row arrays built in scan: 5, 7 and 18 values.
	 */
	private static final String[][] TABLES = {
		{ "SCHEMATA", "CATALOG_NAME,SCHEMA_NAME,DEFAULT_CHARACTER_SET_NAME,DEFAULT_COLLATION_NAME,SQL_PATH" },
		{ "TABLES", "TABLE_CATALOG,TABLE_SCHEMA,TABLE_NAME,TABLE_TYPE,ENGINE,TABLE_COLLATION,TABLE_COMMENT" },
		{ "COLUMNS", "TABLE_CATALOG,TABLE_SCHEMA,TABLE_NAME,COLUMN_NAME,ORDINAL_POSITION:long,COLUMN_DEFAULT,IS_NULLABLE,"
			+ "DATA_TYPE,CHARACTER_MAXIMUM_LENGTH:long,NUMERIC_PRECISION:long,NUMERIC_SCALE:long,CHARACTER_SET_NAME,"
			+ "COLLATION_NAME,COLUMN_TYPE,COLUMN_KEY,EXTRA,PRIVILEGES,COLUMN_COMMENT" } };

	private final FunctionRegistry functions;
	private Catalog catalog;

	public InformationSchema(FunctionRegistry functions)
	{
		super(null, null);
		this.functions = functions;
	}

	public void setCatalog(Catalog catalog)
	{
		this.catalog = catalog;
	}

	@Override
	public FieldSource execute(SqlStatement statement, NodeList2<QueryParameter> parameters, int maxRows) throws Exception
	{
		// A statement that failed to parse is raised before anything runs.
		if (statement.getError() != null)
			throw statement.getError();
		QueryContext context = new QueryContext(this, this);
		context.setFunctions(functions);
		// Null parameters mean none. Values are passed by position.
		Object[] values = new Object[parameters == null ? 0 : parameters.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = parameters.get(i).value;
		context.setParameters(values, null);
		QueryEngine engine = new QueryEngine(context);
		engine.rewrite(statement.getQuery());
		ResultTable result = engine.execute(statement.getQuery());
		if (result == null)
			result = new ResultTable(new ColumnDefinition2[0], new ArrayList<Object[]>());
		return new JdbcResultSource(new WorkdayResultSet(null, result, maxRows));
	}

	@Override
	public int executeUpdate(SqlStatement statement, NodeList2<QueryParameter> parameters) throws Exception
	{
		throw ErrorFactory.create(ServiceType.SQL, "The INFORMATION_SCHEMA database is read-only.");
	}

	// ------------------------------------------------------------------ DataSourceProvider

	@Override
	public ColumnDefinition2[] getColumns(String catalogName, String schemaPattern, String tablePattern)
	{
		for (String[] table : TABLES)
		{
			// The pattern is compared as an exact name without regard to case, not as a LIKE
			// pattern. Null or an unknown name gives no columns.
			if (!table[0].equalsIgnoreCase(tablePattern))
				continue;
			String[] names = table[1].split(",");
			ColumnDefinition2[] columns = new ColumnDefinition2[names.length];
			for (int i = 0; i < names.length; i++)
			{
				String[] parts = names[i].split(":");
				// Positions count from 1.
				columns[i] = ResultTable.column(i + 1, parts[0], parts[0], parts.length > 1 ? parts[1] : "string", table[0], getName(), null, null);
			}
			return columns;
		}
		return new ColumnDefinition2[0];
	}

	@Override
	public SoapTableDescriptor[] getTables(String catalogName, String schemaPattern, String tablePattern)
	{
		List<SoapTableDescriptor> tables = new ArrayList<SoapTableDescriptor>();
		for (String[] table : TABLES)
			if (tablePattern == null || table[0].equalsIgnoreCase(tablePattern))
				tables.add(new SoapTableDescriptor(null, table[0], getName(), "SYSTEM VIEW", null, null, false, null));
		return tables.toArray(new SoapTableDescriptor[0]);
	}

	@Override
	public SoapTableDescriptor[] getTableMetadata(String catalogName, String schemaPattern, String tablePattern)
	{
		return getTables(catalogName, schemaPattern, tablePattern);
	}

	@Override
	public ProcedureDescriptor[] getProcedures(String catalogName, String schemaPattern, String procedureNamePattern)
	{
		return new ProcedureDescriptor[0];
	}

	@Override
	public String getName()
	{
		return "INFORMATION_SCHEMA";
	}

	@Override
	public String getDescription()
	{
		return "The databases, tables and columns of the remoting daemon.";
	}

	// ------------------------------------------------------------------ TableScanner

	@Override
	public Iterator<String[]> scan(SqlStatement query) throws Exception
	{
		SelectNode select = (SelectNode)query.getQuery();
		// The filter runs first, so equalities reads the WHERE it leaves behind.
		new InformationSchemaFilter().rewrite(select, this, null);
		Map<String, String> equal = new HashMap<String, String>();
		equalities(select.getWhere(), equal);
		// Upper case makes the comparisons with the fixed names below match.
		String table = select.getFrom().getName().toUpperCase();
		// An equality on TABLE_NAME narrows every metadata query. Without one, '%' asks for all
		// tables.
		String tableName = equal.get("TABLE_NAME");
		List<String[]> rows = new ArrayList<String[]>();
		for (DatabaseEntry database : catalog.getDatabases())
		{
			String schema = database.getName();
			if (equal.containsKey("TABLE_SCHEMA") && !schema.equalsIgnoreCase(equal.get("TABLE_SCHEMA")))
				continue;
			if (table.equals("SCHEMATA"))
			{
				// SCHEMATA needs one row per database and opens no connection.
				rows.add(new String[] { "def", schema, "utf8", "utf8_general_ci", null });
				continue;
			}
			// INFORMATION_SCHEMA describes itself from TABLES, without JDBC.
			if (database.getConnection() == this)
			{
				for (String[] t : TABLES)
					if (tableName == null || t[0].equalsIgnoreCase(tableName))
						rows.addAll(describe(schema, t[0], "SYSTEM VIEW", table.equals("COLUMNS") ? getColumns(null, null, t[0]) : null));
				continue;
			}
			DatabaseMetaData metadata = database.getConnection().connect().getMetaData();
			// Null catalog and schema ask the connection for tables in all of its catalogs and
			// schemas.
			try (ResultSet tables = metadata.getTables(null, null, tableName == null ? "%" : tableName, null))
			{
				while (tables.next())
				{
					String name = tables.getString("TABLE_NAME");
					// Every type other than VIEW, such as SYSTEM TABLE, is reported as BASE TABLE.
					String type = "VIEW".equalsIgnoreCase(tables.getString("TABLE_TYPE")) ? "VIEW" : "BASE TABLE";
					if (table.equals("TABLES"))
						rows.add(new String[] { "def", schema, name, type, null, "utf8_general_ci", tables.getString("REMARKS") });
					else
						rows.addAll(columns(metadata, schema, name));
				}
			}
		}
		return rows.iterator();
	}

	/** The rows of INFORMATION_SCHEMA's own tables: as TABLES rows, or their columns. */
	private static List<String[]> describe(String schema, String table, String type, ColumnDefinition2[] columns)
	{
		List<String[]> rows = new ArrayList<String[]>();
		// Null columns asks for one TABLES row. Otherwise there is one COLUMNS row per column.
		if (columns == null)
			rows.add(new String[] { "def", schema, table, type, null, "utf8_general_ci", null });
		for (int i = 0; columns != null && i < columns.length; i++)
			rows.add(column(schema, table, columns[i].getName(), i + 1, null, true,
				"long".equals(columns[i].type) ? Types.BIGINT : Types.VARCHAR, 255, 0, false, null));
		return rows;
	}

	/** The COLUMNS rows of a table of a database. */
	private static List<String[]> columns(DatabaseMetaData metadata, String schema, String table) throws Exception
	{
		Set<String> keys = new HashSet<String>();
		try (ResultSet primaryKeys = metadata.getPrimaryKeys(null, null, table))
		{
			while (primaryKeys.next())
				keys.add(primaryKeys.getString("COLUMN_NAME"));
		}
		catch (Exception e)
		{
			// A driver that does not tell its keys gives columns without them.
		}
		List<String[]> rows = new ArrayList<String[]>();
		try (ResultSet columns = metadata.getColumns(null, null, table, "%"))
		{
			while (columns.next())
			{
				// getColumns takes the table name as a pattern, so rows of other tables it matches
				// are dropped here.
				if (!table.equalsIgnoreCase(columns.getString("TABLE_NAME")))
					continue;
				String name = columns.getString("COLUMN_NAME");
				rows.add(column(schema, table, name, columns.getInt("ORDINAL_POSITION"), columns.getString("COLUMN_DEF"),
					columns.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls, columns.getInt("DATA_TYPE"),
					columns.getInt("COLUMN_SIZE"), columns.getInt("DECIMAL_DIGITS"), keys.contains(name), columns.getString("REMARKS")));
			}
		}
		return rows;
	}

	private static String[] column(String schema, String table, String name, int position, String defaultValue, boolean nullable,
		int jdbcType, int size, int scale, boolean key, String comment)
	{
		// A slot that describeType leaves at -1 gives a null precision or scale.
		int[] sizes = { -1, -1 };
		String dataType = MysqlColumnTypes.describeType(jdbcType, sizes).toLowerCase();
		// Only character types carry a length, a character set and a collation.
		boolean text = jdbcType == Types.VARCHAR || jdbcType == Types.CHAR || jdbcType == Types.LONGVARCHAR;
		// The value order must match the COLUMNS list in TABLES, 18 values.
		return new String[] { "def", schema, table, name, String.valueOf(position), defaultValue, nullable ? "YES" : "NO", dataType,
			text ? String.valueOf(size) : null, sizes[0] >= 0 ? String.valueOf(sizes[0]) : null, sizes[1] >= 0 ? String.valueOf(sizes[1]) : null,
			text ? "utf8" : null, text ? "utf8_general_ci" : null,
			MysqlColumnTypes.toSqlTypeName(jdbcType, size, size, scale, Boolean.TRUE), key ? "PRI" : "", "", "select",
			StringUtils.nullToEmpty(comment) };
	}

	/** The column = value conditions of a WHERE made of ANDs, by upper-case column name. */
	private static void equalities(Expression where, Map<String, String> equal)
	{
		// Only AND chains are searched: an OR anywhere hides the equalities beneath it. Only
		// column = literal counts, not literal = column. With a = 'x' AND a = 'y' the later 'y' is
		// kept.
		if (where instanceof AndNode && ((AndNode)where).getOperator() == LogicalOperator.And)
		{
			equalities(((AndNode)where).getLeft(), equal);
			equalities(((AndNode)where).getRight(), equal);
		}
		else if (where instanceof ComparisonNode && ((ComparisonNode)where).getOperator() == ComparisonOperator.EQUAL
			&& ((ComparisonNode)where).getLeft() instanceof SelectItem && ((ComparisonNode)where).getRight() instanceof ValueNode)
			equal.put(((SelectItem)((ComparisonNode)where).getLeft()).getName().toUpperCase(),
				((ValueNode)((ComparisonNode)where).getRight()).getText());
	}

	@Override
	public List<ColumnDefinition> update(SqlStatement statement) throws Exception
	{
		throw ErrorFactory.create(ServiceType.SQL, "The INFORMATION_SCHEMA database is read-only.");
	}
}
