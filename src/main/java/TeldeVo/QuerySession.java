package TeldeVo;

/**
 * A statement being run on a connection.
 */
public class QuerySession
{
	private final QueryNode root;

	public QuerySession(QueryNode root)
	{
		this.root = root;
	}

	public QueryNode getRoot()
	{
		return root;
	}
}
