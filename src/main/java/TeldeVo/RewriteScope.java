package TeldeVo;

/**
 * The statement a rewrite rule works on, within the scopes of the statements that enclose it
 * (a subquery's scope has its enclosing query's scope as parent).
 */
public class RewriteScope
{
	private final RewriteScope parent;
	private final QueryNode node;

	private RewriteScope(RewriteScope parent, QueryNode node)
	{
		this.parent = parent;
		this.node = node;
	}

	/**
	 * The scope of a statement that no other encloses.
	 */
	public static RewriteScope of(QueryNode node)
	{
		// A null parent ends the chain of enclosing scopes.
		return new RewriteScope(null, node);
	}

	/**
	 * Same as of: a select built this way gets no parent.
	 */
	public static RewriteScope forSelect(SelectNode select)
	{
		return of(select);
	}

	/**
	 * The scope of a statement nested in another's.
	 */
	public static RewriteScope enter(RewriteScope parent, QueryNode node)
	{
		return new RewriteScope(parent, node);
	}

	public RewriteScope getParent()
	{
		return parent;
	}

	public QueryNode getNode()
	{
		return node;
	}
}
