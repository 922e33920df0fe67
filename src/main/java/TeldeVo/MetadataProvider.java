package TeldeVo;

import java.util.Hashtable;

/**
 * Provides schema data for this data source.
 */
final class MetadataProvider implements DataSourceProvider
{
    // ##################################################################################################
    // #  Private Member Variables
    // ##################################################################################################
    private final WorkdayConnection2 connection;
    private String cachedCatalog;
    private String cachedSchema;
    private Hashtable<String, PromptMetadata> columnCache = new Hashtable<>();
    private Hashtable<String, TableSnapshot> tableCache = new Hashtable<>();
    private Hashtable<String, TableSnapshot> metadataCache = new Hashtable<>();

    // ##################################################################################################
    // #  Public Methods
    // ##################################################################################################

    /**
     * Constructor.
     *
     * @param connection	the connection object.
     */
    public MetadataProvider(WorkdayConnection2 connection)
    {
        this.connection = connection;
    }

    @Override
    public ColumnDefinition2[] getColumns(String catalog, String schema, String prefix) throws Exception
    {
        // Results are cached per catalog, schema and prefix; callers get copies.
        final String key = CacheKeys.build(catalog, schema, prefix);
        if (!this.columnCache.containsKey(key))
        {
            this.columnCache.put(key, new PromptMetadata(this.connection.queryPrompts(catalog, schema, prefix)));
        }

        return this.columnCache.get(key).copyColumns();
    }

    @Override
    public SoapTableDescriptor[] getTables(String catalog, String schema, String prefix) throws Exception
    {
        final String key = CacheKeys.build(catalog, schema, prefix);
        if (!this.tableCache.containsKey(key))
        {
            SoapTableDescriptor[] tables =  new SoapTableDescriptor[0];
            if (this.connection instanceof OptimizedConnection)
            {
                // Use the optimized version
                tables = ((OptimizedConnection) this.connection).queryTablesFast(catalog, schema, prefix).getItems();
            }
            else
            {
                tables = this.connection.queryData(catalog, schema, prefix);
            }

            // Null or empty results are returned uncached, so the next call queries again.
            if (tables == null)
            {
                return new SoapTableDescriptor[0];
            }

            if (tables.length == 0)
            {
                return tables;
            }

            this.tableCache.put(key, new TableSnapshot(tables));
        }

        return this.tableCache.get(key).copyTables();
    }

    @Override
    public SoapTableDescriptor[] getTableMetadata(String catalog, String schema, String prefix) throws Exception
    {
        final String key = CacheKeys.build(catalog, schema, prefix);
        // Cached separately from getTables, so each method keeps its own result for a key.
        if (!this.metadataCache.containsKey(key))
        {
            SoapTableDescriptor[] tables =  new SoapTableDescriptor[0];
            if (this.connection instanceof OptimizedConnection)
            {
                // Use the optimized version
            	OptimizedConnection sqlConn = ((OptimizedConnection) this.connection);
                tables = sqlConn.queryMetadataFast(catalog, schema, prefix).getItems();
            }
            else
            {
                tables = this.connection.queryMetadata(catalog,schema,prefix);
            }

            if (tables == null)
            {
                return new SoapTableDescriptor[0];
            }

            if (tables.length == 0)
            {
                return tables;
            }

            this.metadataCache.put(key, new TableSnapshot(tables));
        }

        return this.metadataCache.get(key).copyTables();
    }

    @Override
    public ProcedureDescriptor[] getProcedures(String catalog, String schema, String prefix) throws Exception
    {
        // Only WQL, REST and SOAP connections have procedures: those of their custom views, for SOAP
        // the one that posts a request, and for REST those that post to a resource.
        int connectionType = ConnectionSettings.getConnectionTypeId(this.connection);
        if (connectionType == 2)
        {
            return WqlProcedures.rest(this.connection.getCatalog(), this.connection.getServiceName());
        }
        if (connectionType != 0 && connectionType != 3)
        {
            return new ProcedureDescriptor[0];
        }

        return WqlProcedures.describe(this.connection.getCatalog(), this.connection.getServiceName(),
            connectionType == 3 ? WqlProcedures.soap() : WqlProcedures.list());
    }

    /**
     * @see DataSourceProvider#getName()
     */
    @Override
    public String getName()
    {
        // Cached on first use until clearCaches().
        if (this.cachedCatalog == null)
        {
            this.cachedCatalog = this.connection.getTenant();
        }

        return this.cachedCatalog;
    }

    /**
     * @see DataSourceProvider#getDescription()
     */
    @Override
    public String getDescription()
    {
        if (this.cachedSchema == null)
        {
            this.cachedSchema = this.connection.getUserName();
        }

        return this.cachedSchema;
    }

    /**
     * Clears all the cached meta data.
     */
    public void clearCaches()
    {
        this.tableCache.clear();
        this.metadataCache.clear();
        this.columnCache.clear();
        this.cachedCatalog = null;
        this.cachedSchema = null;
    }
}
