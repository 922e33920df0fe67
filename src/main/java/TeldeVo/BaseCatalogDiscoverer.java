package TeldeVo;

import java.util.ArrayList;

public class BaseCatalogDiscoverer extends WorkdayCollectionOperation
    implements ColumnSource
{
    // ColumnSource method implementation.
    @Override
    public String getCatalogName()
    {
        return "";
    }

    // ColumnSource method implementation.
    @Override
    public void initialize(ReportDefinition context)
        throws ReportException
    {
        prepare(context);

        // The local variable shadows the source field; this.source is the field, used further down
        // for the catalog name.
        ReportIndex source = new ReportIndex(this.source, null);
        ArrayList<String> result = new ArrayList<>();

        // A file whose entry cannot be read or cast is skipped, so one bad file does not stop
        // discovery.
        for (String path : findRsdFiles(source, null))
        {
            try
            {
                ColumnDefinition attr = (ColumnDefinition) source.find(source.find(path)).get(0);
                String            name = attr.getValue("other:apiPrefix");

                name = extractServiceName(name);

                // Keeps each service name only once, however many files share it.
                if (!result.contains(name))
                {
                    result.add(name);
                }
            }
            catch (Exception ex) { } // Skip entries that cannot be read.
        }

        StringUtils.sort(result, new PrefixComparator());

        // Commits one row per distinct service name, in sorted order, with the catalog name
        // repeated on every row.
        for (String value : result)
        {
            context.setProperty("BaseCatalogName",
                                this.source.getCatalogName());
            context.setProperty("BaseSchemaName",
                                value);
            context.commit();
        }
    }
}
