/*
 * Collects the distinct service names that the repository's table files declare and reports them
 * as schema rows. execute prepares the operation, parses each file found, reads the
 * other:apiPrefix value of the first parsed row and reduces it with extractServiceName. The names
 * are deduplicated, sorted case-insensitively, and committed one row each, all with the
 * connection's catalog.
 */
package TeldeVo;

import java.util.ArrayList;

public class BaseCatalogDiscoverer extends WorkdayCollectionOperation
    implements ColumnSource
{
    // ColumnSource method implementation.
    @Override
    public String getName()
    {
        return "";
    }

    // ColumnSource method implementation.
    @Override
    public void execute(ReportDefinition context)
        throws ReportException
    {
        // Runs before the repository is built, because the steps below read connection.
        prepare(context);

        // The table files; the catalog name further down is the connection's.
        RsdRepository source = new RsdRepository(connection, null);
        ArrayList<String> result = new ArrayList<>();

        for (String path : findRsdFiles(source, null))
        {
            try
            {
                // Only the first parsed row of each file is read; a file that fails to load or
                // parse is skipped.
                ColumnDefinition attr = source.parseRows(source.loadFile(path)).get(0);
                String            name = attr.getValue("other:apiPrefix");

                name = extractServiceName(name);

                // A linear contains check keeps the first of any duplicate names.
                if (!result.contains(name))
                {
                    result.add(name);
                }
            }
            catch (Exception ex) { } // Skip entries that cannot be read.
        }

        StringUtils.sort(result, String.CASE_INSENSITIVE_ORDER);

        for (String value : result)
        {
            context.setValue("BaseCatalogName",
                                connection.getCatalog());
            context.setValue("BaseSchemaName",
                                value);
            context.commit();
        }
    }
}
