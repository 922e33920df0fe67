package TeldeVo;

/**
 * A server context of the remoting daemon: the system variables its MySQL clients read, global
 * and of the session.
 */
public class MysqlServerContext
{
	/**
	 * The global and the session variables.
	 */
	public static class SystemVariables
	{
		public SessionVariables globalVariables;
		public SessionVariables sessionVariables;
	}

	/**
	 * The same SystemVariables object is returned on every call, so a change made through it is
	 * seen by every later caller.
	 */
	private final SystemVariables variables = new SystemVariables();

	public MysqlServerContext(SessionVariables globalVariables, SessionVariables sessionVariables)
	{
		variables.globalVariables = globalVariables;
		variables.sessionVariables = sessionVariables;
	}

	public SystemVariables getSystemVariables()
	{
		return variables;
	}
}
