package TeldeVo;

import java.util.Hashtable;

/**
 * Reads the key=value; pairs of a connection string.
 */
public class PropertyParser
{
	/** The pairs of the string by key as written; a later key wins, a key without a value gives "". */
	public static Hashtable<String, String> parse(String connectionString) throws Exception
	{
		Hashtable<String, String> settings = new Hashtable<String, String>();
		ConnectionStringParser parser = new ConnectionStringParser(connectionString);
		for (ConnectionSetting setting = parser.nextSetting(); setting != null; setting = parser.nextSetting())
		{
			// Settings without a key are dropped. put overwrites, so the last duplicate key wins.
			if (setting.columnName != null)
				settings.put(setting.columnName, setting.alias == null ? "" : setting.alias);
		}
		return settings;
	}

	/** Fills the item with the connection's properties it does not hold yet. */
	public static void parse(ColumnDefinition row, WorkdayConnection2 connection)
	{
		ChunkReader properties = ProductRegistry.lookup("jdbc");
		// Only properties listed in the generic table are copied.
		while (properties.advance())
		{
			String name = properties.valueAt(0);
			String value = connection.getProperty(name);
			// A value the row already holds wins over the connection's.
			if (value != null && row.get(name) == null)
				row.set(name, value);
		}
		// PageBufferMaxPages is not among them: given with novalidation:, it reaches the fetch too.
		if (connection.getProperty(SettingKeys.PageBufferMaxPages) != null && row.get(SettingKeys.PageBufferMaxPages) == null)
			row.set(SettingKeys.PageBufferMaxPages, connection.getProperty(SettingKeys.PageBufferMaxPages));
	}

	/** The key under which the row iterator of a report's query is kept: the query and the URL it reads. */
	public static String createIteratorId(ReportDefinition report, ColumnDefinition settings)
	{
		// The URL and the query text together keep iterators apart; for example, URL U and query
		// SELECT 1 give "iterator:U:SELECT 1".
		return "iterator:" + settings.get("URL") + ":" + ((SqlStatement)report.getAttribute("query")).getStatement();
	}

	/**
	 * The parameters of a procedure of the report's connection, as its metadata provider lists
	 * them. The values of its definition (other:*, such as other:apiPath) become parameters of the
	 * report; a value {Name} is that of the input Name, which must then be given.
	 */
	public static PromptMetadata parse(ReportDefinition report, String procedure) throws ReportException
	{
		ProcedureDescriptor[] found;
		try
		{
			found = ((WorkdayConnection2)report.getObject("connection")).getDataSourceProvider().getProcedures(null, null, procedure);
		}
		catch (Exception e)
		{
			throw SchemaException.wrap(e);
		}
		for (ProcedureDescriptor definition : found)
		{
			// Only a name equal to the procedure's, ignoring case, is used, and the first such
			// match returns.
			if (!definition.getName().equalsIgnoreCase(procedure))
				continue;
			for (String name : definition.getNames())
			{
				String value = definition.get(name);
				// Only other: attributes become report parameters, and they keep that prefix in
				// their name.
				if (!name.startsWith("other:"))
					continue;
				// {Id} is replaced by the report's value of the input Id.
				if (value.startsWith("{") && value.endsWith("}"))
					value = report.getValue(value.substring(1, value.length() - 1));
				// An empty value stops the call, whether it was literal or came from {Name}; the
				// message names the input without its braces.
				if (StringUtils.isEmpty(value))
					throw ErrorBuilder.invalidInput("The input [{0}] must have a value to execute the [{1}] procedure.",
						definition.get(name).replaceAll("[{}]", ""), procedure);
				report.setParameter(name, value);
			}
			return new PromptMetadata(definition.getParameters());
		}
		throw ErrorBuilder.queryError("The procedure [{0}] does not exist.", procedure);
	}

	/** The settings a report's requests are sent with. */
	public static ColumnDefinition parseProperties(ReportDefinition report)
	{
		return report.getSettings();
	}

	/** Whether the settings fix the dates of SOAP requests, as for a test run from a file (HTTPTestFile). */
	public static boolean isFutureDateEnabled(ColumnDefinition settings)
	{
		// Any non-empty HTTPTestFile counts.
		return !StringUtils.isEmpty(settings.get("HTTPTestFile"));
	}

	/** Whether the report's current row is still to be filled. */
	public static boolean isEnabled(ReportDefinition report)
	{
		return report.getRow().isEnabled();
	}

	/** Whether the connection's requests go one at a time (MaxThreads of 1). */
	public static boolean isSingleThreaded(WorkdayConnection2 connection)
	{
		// Without MaxThreads the default is 10; a value of 0 or less also counts as
		// single-threaded.
		return StringUtils.toInt(connection.getProperty("MaxThreads"), 10) <= 1;
	}

	public static ChannelLogger getLogger(ReportDefinition report)
	{
		return ((WorkdayConnection2)report.getObject("connection")).getLogger();
	}

	/** Keeps the progress of a paged read in the settings: the next page's token and the rows read. */
	public static void record(ColumnDefinition settings, String token, int rowCount, long millis)
	{
		settings.set("@pagetoken", token);
		settings.set("@pagerows", String.valueOf(rowCount));
		settings.set("@pagetime", String.valueOf(millis));
	}

	/**
	 * Splits a condition into its column and its value, as the WQL builder writes them: the
	 * column (as the table names it) into columnHolder, the literal into valueHolder. False when
	 * the condition is not a column compared with a literal, a list of them, or (for IS and IS
	 * NOT) nothing.
	 */
	public static boolean resolveCondition(ComparisonNode comparison, ResolvedValue columnHolder, ResolvedValue valueHolder,
		PromptMetadata schema, ComparisonOperator operator, Object options) throws ReportException
	{
		Expression column = comparison.getLeft();
		Expression value = comparison.getRight();
		// The column may stand on either side, so 5 = Id is read as Id = 5.
		if (!(column instanceof ColumnRef))
		{
			column = comparison.getRight();
			value = comparison.getLeft();
		}
		// An unknown column returns false instead of throwing, so findColumn below finds it.
		if (!(column instanceof ColumnRef) || !schema.hasColumn(((ColumnRef)column).getName()))
			return false;
		columnHolder.column = schema.findColumn(((ColumnRef)column).getName());
		// Holds the column's name as the table spells it, not as the query wrote it.
		columnHolder.value = columnHolder.column.getName();
		if (value instanceof ValueNode)
			resolveValue((ValueNode)value, valueHolder);
		else if (!(value instanceof IdPromptValues) && !(value == null && (operator == ComparisonOperator.IS || operator == ComparisonOperator.IS_NOT)))
			return false;
		return true;
	}

	/** The text of a literal. */
	public static void resolveValue(ValueNode value, ResolvedValue holder)
	{
		holder.value = value.getValue().getText((String)null);
	}

	/**
	 * The table a query names; a name the connection does not know is the driver's error.
	 */
	public static SoapTableDescriptor resolveTable(WorkdayConnection2 connection, String table, String schema, String catalog,
		boolean tables, boolean views) throws ReportException
	{
		// The order of arguments differs between the two overloads: table, schema, catalog here,
		// but catalog, schema, table in the one called.
		return resolveTable(connection.getDataSourceProvider(), catalog, schema, table, tables, views);
	}

	/** The columns of a table, as the connection's metadata provider keeps them. */
	public static PromptMetadata loadMetadata(WorkdayConnection2 connection, String table, String schema, String type)
		throws ReportException
	{
		try
		{
			// The catalog comes from the connection, not from the caller.
			return new PromptMetadata(connection.getDataSourceProvider().getColumns(connection.getCatalog(), schema, table));
		}
		catch (Exception e)
		{
			// Any failure of the provider becomes the driver's schema error.
			throw SchemaException.wrap(e);
		}
	}

	/** The columns of a table of the report's connection, as its metadata provider keeps them. */
	public static PromptMetadata buildMetadata(ReportDefinition report, String catalog, String schema, String table)
		throws ReportException
	{
		try
		{
			return new PromptMetadata(((WorkdayConnection2)report.getObject("connection")).getDataSourceProvider()
				.getColumns(catalog, schema, table));
		}
		catch (Exception e)
		{
			throw SchemaException.wrap(e);
		}
	}

	/** The table a query names, as the metadata provider lists it; an unknown name is the driver's error. */
	public static SoapTableDescriptor resolveTable(DataSourceProvider provider, String catalog, String schema, String table,
		boolean tables, boolean views) throws ReportException
	{
		SoapTableDescriptor[] found;
		try
		{
			found = provider.getTableMetadata(catalog, schema, table);
		}
		catch (Exception e)
		{
			throw SchemaException.wrap(e);
		}
		if (found.length == 0)
			throw ErrorBuilder.queryError("Could not find table: {0}", table);
		// When there are several matches, the first is used.
		return found[0];
	}
}
