package TeldeVo;

class ScopeHolder
{
	public boolean primary;
	public boolean secondary;
	public SessionVariables globalScope;
	public SessionVariables localScope;
	public SessionContext sessionContext;
	public ExecutionContext executionContext;
	public GlobalContext globalContext;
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
