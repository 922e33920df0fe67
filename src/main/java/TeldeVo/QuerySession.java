package TeldeVo;

/**
 * A statement being run on a connection.
 */
public class QuerySession
{
	/**
	 * Fixed for the life of the session.
	 */
	private final QueryNode root;
	private final java.util.Hashtable<String, Object> attributes = new java.util.Hashtable<String, Object>();
	/**
	 * Null until setProcedure is called.
	 */
	private ProcedureDescriptor procedure;

	public QuerySession(QueryNode root)
	{
		this.root = root;
	}

	/** A value the requests of the statement share, such as the dates of its pages. */
	public Object getAttribute(String name)
	{
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value)
	{
		// Hashtable takes no null key or value: a null name or value throws NullPointerException.
		attributes.put(name, value);
	}

	/** The stored procedure the statement runs, where it runs one. */
	public ProcedureDescriptor getProcedure()
	{
		return procedure;
	}

	public void setProcedure(ProcedureDescriptor procedure)
	{
		this.procedure = procedure;
	}

	public QueryNode getRoot()
	{
		return root;
	}
}
