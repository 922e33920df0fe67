package TeldeVo;

import java.util.Hashtable;
import java.util.Map;

/**
 * Lists the REST tables (ConnectionType=REST): each table file of RsdRepository, in the schema of
 * its service (extractServiceName), with the definition's other:* values; or only the one that
 * TableName names.
 */
public class ResourceTableLoader extends WorkdayCollectionOperation implements ColumnSource
{
	@Override
	public void execute(ReportDefinition report) throws ReportException
	{
		prepare(report);
		RsdRepository repository = new RsdRepository(connection, null);
		// The TableName filter is read once here, before the loop overwrites TableName for each
		// row.
		for (String file : findRsdFiles(repository, report.getValue("TableName")))
		{
			Hashtable<String, String> definition = repository.loadFile(file);
			report.setValue("TableName", definition.get("title"));
			report.setValue("BaseCatalogName", connection.getCatalog());
			report.setValue("BaseSchemaName", extractServiceName(definition.get("other:apiPrefix")));
			report.setValue("TableType", definition.get("type"));
			report.setValue("Description", definition.get("desc"));
			report.setValue("IsInsertable", definition.get("other:isInsertable"));
			report.setValue("IsUpdateable", definition.get("other:isUpdateable"));
			report.setValue("IsDeletable", definition.get("other:isDeletable"));
			// Every other:* entry is copied under its own key too. So the three flags above appear
			// both under their Is* names and under their other:* keys.
			for (Map.Entry<String, String> value : definition.entrySet())
			{
				if (value.getKey().startsWith("other:"))
					report.setValue(value.getKey(), value.getValue());
			}
			// Commits one row per table file. With no file, nothing is committed.
			report.commit();
		}
	}
}
