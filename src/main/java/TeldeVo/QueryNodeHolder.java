package TeldeVo;

/**
 * The statement a walker (AbstractVisitor) is given to rewrite.
 */
public class QueryNodeHolder
{
	private final QueryNode node;

	public QueryNodeHolder(QueryNode node)
	{
		// Only wraps the node, so a walker's rewrites change this same instance.
		this.node = node;
	}

	public QueryNode getNode()
	{
		return node;
	}
}
