package TeldeVo;

/**
 * What a connection of the remoting daemon sees of the server: the global variables and its own
 * (local) copy of them, the catalog of databases and users, the statements file's listener,
 * whether TLS can be offered (primary) and, when set, the server's security check.
 */
class ScopeHolder
{
	public boolean primary;
	public boolean secondary;
	public SessionVariables globalScope;
	public SessionVariables localScope;
	public SessionContext sessionContext;
	public QueryContext executionContext;
	public MysqlServerContext globalContext;
	public Catalog catalog;
	public Catalog credentialStore;
	public ServerSecurity sec;
	public AccountEntry scopeEntry;
	public SchemaListener schemaListener;
	public DatabaseConnection federatedDatabase;
	public static byte[] keyBytes = null;

	public SessionVariables getScope(String scope)
	{
		// Only "GLOBAL", in any letter case, selects the global scope. A null or any other name
		// falls back to the local scope.
		if (scope != null && scope.equalsIgnoreCase("GLOBAL"))
		{
			return globalScope;
		}
		else
		{
			return localScope;
		}
	}
}
