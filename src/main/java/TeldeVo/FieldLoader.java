package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Looks up the fields a schema import selects among the fields of a WQL data source, 50 a page.
 * The result is keyed by the names as the import gives them (a field's alias matches without
 * regard to case); a name the data source has no field for is an error.
 */
class FieldLoader implements CountCallback
{
	private HashMap<String, FieldInfo> found;
	private int total;

	/**
	 * Each call replaces found, which processRow fills during the page loop. The caller's options
	 * are left holding the last page's URL.
	 */
	public HashMap<String, FieldInfo> load(ReportDefinition importer, ColumnDefinition options, String rootUrl, String dataSourceId,
		HashSet<String> names) throws ReportException
	{
		found = new HashMap<String, FieldInfo>();
		ArrayList paths = new ArrayList();
		paths.add("/data");
		Hashtable fields = new Hashtable();
		fields.put("/total", "@total");
		fields.put("/data/id", "ID");
		fields.put("/data/alias", "alias");
		fields.put("/data/type", "type");
		// The first page is always read; later pages are read while the offset is below the total
		// the last page reported. A total of 120 reads offsets 0, 50 and 100.
		for (int offset = 0; offset == 0 || offset < total; offset += 50)
		{
			// Reset so that a page whose rows give no @total ends the loop after it.
			total = 0;
			options.set("URL", MetadataFilterConnection.appendOffsetParam(
				rootUrl + "/dataSources/" + StringUtils.urlEncode(dataSourceId) + "/fields?limit=50", offset));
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
		}

		HashMap<String, FieldInfo> result = new HashMap<String, FieldInfo>();
		for (String name : names)
		{
			// Aliases are stored lower-cased, so a name matches any case of an alias. Two aliases
			// that differ only in case keep the one read later.
			FieldInfo field = found.get(name.toLowerCase());
			if (field == null)
				throw ErrorBuilder.invalidQuery("Failed when creating schema. {0}", "Could not find the field [" + name + "] in the data source");
			result.put(name, field);
		}
		return result;
	}

	@Override
	public void processRow(ReportDefinition report) throws ReportException
	{
		ColumnDefinition row = report.getRow();
		WorkdayErrorParser.checkForError(row);
		// Read before the alias check, so a row without an alias still sets the total.
		total = StringUtils.toInt(row.get("@total"), total);
		String alias = row.get("alias");
		if (StringUtils.isEmpty(alias))
			return;
		FieldInfo field = new FieldInfo(row.get("ID"), alias, row.get("type"));
		// Related fields of the field are listed under its alias.
		field.referenceSchema = alias;
		found.put(alias.toLowerCase(), field);
	}
}
