package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The schemas of a SOAP connection: the services whose tables CatalogTableLoader lists, one row
 * each of the catalog and the service.
 */
public class WebServiceCatalogDiscoverer implements ColumnSource
{
	@Override
	public void execute(ReportDefinition report) throws ReportException
	{
		// A child report takes the table rows, so they stay out of this report.
		ReportDefinition tables = report.createChild(report.getSettings());
		new CatalogTableLoader().execute(tables);
		List<String> services = new ArrayList<String>();
		for (ColumnDefinition table : tables.getRows())
		{
			// Each service gives one row, at the place of its first table.
			if (services.contains(table.get("BaseSchemaName")))
				continue;
			services.add(table.get("BaseSchemaName"));
			report.setValue("BaseCatalogName", table.get("BaseCatalogName"));
			report.setValue("BaseSchemaName", table.get("BaseSchemaName"));
			report.commit();
		}
	}

	@Override
	public String getName()
	{
		return "";
	}
}
