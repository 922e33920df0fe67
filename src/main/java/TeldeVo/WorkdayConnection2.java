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

    public Object execute(ExecuteOption _option);
    
    public void register(SessionListener sl);
    
    public QuerySession openSession(QueryNode root);
        
    public MetadataCache getCache();
    
    public ConnectionHandle connect() throws Exception;
}
