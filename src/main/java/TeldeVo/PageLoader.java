package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads one more page of the WQL data sources list (from an offset) into the lists that
 * DataSourceTableFetcher keeps: the ids, and the alias and description of each.
 */
public class PageLoader implements SplitCallback, CountCallback
{
	private final String baseUrl;
	private final String tableName;
	private final ArrayList<String> tableIds;
	private final HashMap<String, String> aliases;
	private final HashMap<String, String> descriptions;

	public PageLoader(String baseUrl, String tableName, ArrayList<String> tableIds, HashMap<String, String> aliases,
		HashMap<String, String> descriptions)
	{
		this.baseUrl = baseUrl;
		this.tableName = tableName;
		this.tableIds = tableIds;
		this.aliases = aliases;
		this.descriptions = descriptions;
	}

	@Override
	public void prepareRow(ColumnDefinition request, Object offset) throws ReportException
	{
		// offset is the Integer handed in for this page. It is added to the base URL as an offset
		// parameter.
		request.set("URL", MetadataFilterConnection.appendOffsetParam(baseUrl, (Integer)offset));
	}

	@Override
	public void execute(ReportDefinition report, ColumnDefinition request) throws ReportException
	{
		ArrayList<String> paths = new ArrayList<String>();
		// Rows are read from the /data array of the response.
		paths.add("/data");
		JsonPostHandler fetcher = new JsonPostHandler(report, request, this);
		fetcher.configureWriter(paths, null, 1);
		try
		{
			fetcher.execute();
		}
		catch (Exception e)
		{
			// Any failure leaves as the exception that SchemaException.wrap builds.
			throw SchemaException.wrap(e);
		}
	}

	@Override
	public void processRow(ReportDefinition report) throws ReportException
	{
		ColumnDefinition row = report.getRow();
		// A row that carries an error throws before any collection changes.
		WorkdayErrorParser.throwIfError(row, ServiceType.METADATA);
		String alias = row.get("alias");
		// Rows without an alias are skipped. An empty tableName keeps every alias; otherwise only
		// aliases matching it are kept.
		if (StringUtils.isEmpty(alias) || !(StringUtils.isEmpty(tableName) || StringUtils.matches(tableName, alias)))
			return;
		// The lock on tableIds guards all three collections, so pages loaded at the same time keep
		// them in step.
		synchronized (tableIds)
		{
			tableIds.add(row.get("id"));
			aliases.put(row.get("id"), alias);
			descriptions.put(row.get("id"), row.get("description"));
		}
	}

	@Override
	public void handleRow(ColumnDefinition row, Object offset)
	{
	}
}
