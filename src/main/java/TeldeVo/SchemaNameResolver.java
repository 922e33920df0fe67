package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Finds the WQL data source a schema import names by its alias (as a WQL query's FROM names it),
 * and gives its id, under which its fields are listed. A name the tenant has no data source for
 * is an error.
 */
class SchemaNameResolver implements CountCallback
{
	private String alias;
	private String id;

	public String resolve(ReportDefinition importer, ColumnDefinition options, String rootUrl, String source) throws ReportException
	{
		this.alias = source;
		this.id = null;
		ArrayList paths = new ArrayList();
		paths.add("/data");
		Hashtable fields = new Hashtable();
		fields.put("/data/id", "ID");
		fields.put("/data/alias", "alias");
		// The alias filter and a limit of 50 keep the answer to one page of data sources.
		options.set("URL", rootUrl + "/dataSources?limit=50&alias=" + StringUtils.urlEncode(source));
		JsonPostHandler handler = new JsonPostHandler(importer, options, this);
		handler.configureWriter(paths, fields, 1);
		try
		{
			handler.execute();
		}
		catch (Exception e)
		{
			throw SchemaException.wrap(e);
		}
		// No row with a matching alias means the tenant has no such data source.
		if (StringUtils.isEmpty(id))
			throw ErrorBuilder.invalidQuery("Failed when creating schema. {0}", "Could not find the data source [" + source + "]");
		return id;
	}

	@Override
	public void processRow(ReportDefinition report) throws ReportException
	{
		ColumnDefinition row = report.getRow();
		WorkdayErrorParser.checkForError(row);
		// Only the first row whose alias equals the source, ignoring case, gives the id; the other
		// rows are passed over.
		if (id == null && StringUtils.equalsIgnoreCase(row.get("alias"), alias))
			id = row.get("ID");
	}
}
