package TeldeVo;

import java.util.List;

public interface WorkdayConnection2 {
    
    public String getTenant();
    
    public String getUserName();
    
    List<String> getTableNames();
    
    /**
     * Gets property value using property name
     */
    public String getProperty(String prop);
    
    /**
     * Sets property value
     */
    public void setProperty(String key, String val) throws Exception;
    
    
    public SoapTableDescriptor[] queryData(String userName, String password, String queryStr) throws Exception;
    
    /**
     * The first two arguments are credentials; loadTable passes null as the user name, and "WQL"
     * in the second position.
     */
    public SoapTableDescriptor[] queryMetadata(String userName, String password, String queryStr) throws Exception;
    
    public ColumnDefinition2[] queryPrompts(String userName, String password, String queryStr) throws Exception;

    public Object execute(ExecuteOption _option) throws Exception;
    
    public void register(SessionListener sl);
    
    public QuerySession openSession(QueryNode root);
        
    public MetadataCache getCache();
    
    public ConnectionHandle connect() throws Exception;

    public ChannelLogger getLogger();

    /** A property of the connection read as a boolean; the default when it is not set. */
    public default boolean getBoolean(String prop, boolean defaultValue)
    {
        return StringUtils.toBoolean(getProperty(prop), defaultValue);
    }

    /** A property of the connection, as getProperty. */
    public String getSetting(String prop);

    /** The catalog of the connection's tables: the tenant. */
    public String getCatalog();

    /** The tables, columns and procedures of the connection, as its metadata provider keeps them. */
    public DataSourceProvider getDataSourceProvider();

    public boolean isClosed();

    public boolean isReadOnly();

    /** Whether the connection works from its cache, without Workday (Offline). */
    public boolean isDetached();

    /** The table a query names when it names none. */
    public String getDefaultObject();

    /** The tables that match a name in a schema and catalog. */
    public SoapTableDescriptor[] findTables(String table, String schema, String catalog) throws Exception;

    /** The folder schema files are written into and read from: Location. */
    public String getOutputDirectory() throws ReportException;

    /** The service the connection's tables belong to, which is their schema: WQL. */
    public String getServiceName();

    /** The data type names the connection gives its columns. */
    public TypeMapper getEndpoint();

    /** The objects the connection keeps for all its operations. */
    public SharedObjectStore getSharedObjects();
}
