/*
 * Lists data sources from a REST endpoint in pages of 50 and emits one metadata row per table, or
 * one per 50-row split when split tables are enabled. execute builds the request URL and runs a
 * JsonPostHandler, which is given this object; processRow receives the parsed records and fills
 * the shared tableIds, aliases, descriptions and totalCount. When the total exceeds one page,
 * PageLoader fetches the remaining pages in parallel into the same collections. The ids are then
 * sorted, and rows are added either directly or after SplitCounter has found each id's split
 * count.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class DataSourceTableFetcher extends MetadataFilterConnection implements CountCallback, ColumnSource
{
	private JsonPostHandler fetcher;

	private ArrayList<String> tableIds;

	private HashMap<String, String> aliases;

	private HashMap<String, String> descriptions;

	private int totalCount;

	private String tableName;

	private String catalogName;

	private String filterName;

	private int maxThreads;

	private int timeout;

	public DataSourceTableFetcher()
	{
		tableIds = new ArrayList<String>();
		aliases = new HashMap<String, String>();
		descriptions = new HashMap<String, String>();
	}

	@Override
	public void execute(ReportDefinition rpDef)
			throws ReportException
	{
		initialize(rpDef, true);
		if (!PropertyParser.isEnabled(rpDef))
			return;
		tableName = rpDef.getProperty("TableName");
		boolean isSplitTables = ConnectionSettings.useSplitTables(connection);
		// The fallbacks 10 and 60 apply when the connection supplies no usable value;
		// single-threaded mode then forces one worker for both parallel phases.
		maxThreads = StringUtils.toInt(connection.getProperty("MaxThreads"), 10);
		timeout = StringUtils.toInt(connection.getProperty("Timeout"), 60);
		if (PropertyParser.isSingleThreaded(connection))
			maxThreads = 1;
		WorkdayConnection2 conn = (WorkdayConnection2) rpDef.getObject("connection");
		catalogName = conn.getCatalog();
		// With split tables, the server-side filter uses the name without its index suffix so it
		// matches the base alias; the full name is checked again for each part in addTablePart.
		if (isSplitTables)
			filterName = StringUtils.isEmpty(tableName) ? null : stripIndexSuffix(tableName);
		else
			filterName = tableName;
		// Example: root + "/dataSources?limit=50", and with a filter "&alias=" plus the encoded
		// name.
		String url = (new StringBuilder(String.valueOf(buildRootUrl()))).append("/dataSources?").append("limit").append("=").append(50).toString();
		if (!StringUtils.isEmpty(filterName))
			url = url + "&" + "alias" + "=" + StringUtils.urlEncode(filterName);
		ArrayList xpaths = new ArrayList();
		xpaths.add("/data");
		Hashtable fields = new Hashtable();
		fields.put("/total", "@total");
		fields.put("/data/id", "ID");
		properties.setProperty("URL", url);
		fetcher = new JsonPostHandler(rpDef, properties, this);
		fetcher.configureWriter(xpaths, fields, 1);
		try
		{
			fetcher.execute();
		} catch (Exception e)
		{
			throw SchemaException.wrap((Throwable) e);
		}
		// the first request returns one page; fetch the rest in parallel
		if (totalCount > 50)
			loadSplits(rpDef, url);
		// Sorting gives a stable row order no matter in what order the parallel pages arrive.
		StringUtils.sort(tableIds, new StringComparator());
		if (!isSplitTables)
		{
			for (String id : tableIds)
				addTablePart(rpDef, id, -1);

		} else
		{
			fetchSplits(rpDef);
		}
	}

	private void addTablePart(ReportDefinition rpDef, String id, int index)
			throws ReportException
	{
		ColumnDefinition row = rpDef.getRow();
		row.reset(false);
		String alias = aliases.get(id);
		String name = alias;
		if (index >= 0)
			name = appendIndexSuffix(name, index);
		// An empty requested name accepts every part; otherwise a part whose name does not match
		// is skipped.
		if (!(StringUtils.isEmpty(tableName) || StringUtils.matches(tableName, name)))
			return;
		rpDef.setValue("TableName", name);
		rpDef.setValue("Description", descriptions.get(id));
		rpDef.setValue("BaseCatalogName", catalogName);
		rpDef.setValue("BaseSchemaName", "WQL");
		// Aliases starting with "cds_" are marked as non-standard tables.
		rpDef.setValue("IsStandardTable", alias.startsWith("cds_") ? "false" : "true");
		rpDef.setValue("other:ID", id);
		rpDef.setValue("other:alias", alias);
		if (index >= 0)
			rpDef.setValue("other:splitRangeMin", "" + index * 50);
		addViewProperties(rpDef.getRow());
		rpDef.commitRow();
	}

	private void loadSplits(ReportDefinition rpDef, String baseURL)
			throws ReportException
	{
		// Ceiling division: a total of 120 gives (120 + 49) / 50 = 3 parts, so offsets 50 and 100
		// are queued, and offset 0 came from the first request.
		int totalParts = (totalCount + 50 - 1) / 50;
		ArrayList idx = new ArrayList();
		for (int x = 1; x < totalParts; x++)
			idx.add(Integer.valueOf(x * 50));

		ParallelRequestRunner caller = new ParallelRequestRunner(maxThreads, timeout, 50);
		PageLoader handler = new PageLoader(baseURL, tableName, tableIds, aliases, descriptions);
		caller.run(rpDef, properties, handler, idx);
	}

	private void fetchSplits(ReportDefinition rpDef)
			throws ReportException
	{
		ChannelLogger logger = PropertyParser.getLogger(rpDef);
		ParallelRequestRunner caller = new ParallelRequestRunner(maxThreads, timeout, 50);
		SplitCounter handler = new SplitCounter(logger, buildRootUrl());
		caller.run(rpDef, properties, handler, tableIds);
		for (String id : tableIds)
		{
			// Ids for which SplitCounter recorded no count produce no rows.
			if (!handler.splitCounts.containsKey(id))
				continue;
			int count = handler.splitCounts.get(id).intValue();
			for (int index = 0; index < count; index++)
				addTablePart(rpDef, id, index);

		}

	}

	@Override
	public void processRow(ReportDefinition rpDef)
			throws ReportException
	{
		ColumnDefinition row = rpDef.getRow();
		WorkdayErrorParser.throwIfError(row, ServiceType.METADATA);
		String alias = row.getValue("alias");
		if (StringUtils.isEmpty(alias))
			return;
		// Records whose alias fails the filter are dropped before they can update totalCount or
		// the collections.
		if (!(StringUtils.isEmpty(filterName) || StringUtils.matches(filterName, alias)))
			return;
		// A record without a parsable @total keeps the previous total.
		totalCount = StringUtils.toInt(row.getValue("@total"), totalCount);
		String id = row.getValue("ID");
		tableIds.add(id);
		aliases.put(id, row.getValue("alias"));
		descriptions.put(id, row.getValue("description"));
	}

	@Override
	public String getName()
	{
		return "";
	}
}
