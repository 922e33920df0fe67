package TeldeVo;

/**
 * EXISTS (subquery): true when the subquery gives at least one row.
 */
public class ExistsNode extends ExprNode
{
	private final SubqueryHolder subquery;

	public ExistsNode(SubqueryHolder subquery)
	{
		this.subquery = subquery;
	}

	public SubqueryHolder getSubquery()
	{
		return subquery;
	}

	public QueryBlock getQuery()
	{
		// The statement inside the holder, the query that EXISTS tests.
		return subquery.getStatement();
	}

	@Override
	public String toString()
	{
		// The SQL text of the subquery follows the keyword.
		return "EXISTS " + subquery;
	}
}
