package TeldeVo;

/**
 * Two query expressions joined by UNION (distinct rows) or UNION ALL.
 */
public class UnionNode extends QueryBlock
{
	private QueryBlock left;
	private QueryBlock right;
	private boolean all;

	public UnionNode(QueryVisitor visitor, QueryBlock left, QueryBlock right, boolean all)
	{
		super(visitor);
		this.left = left;
		this.right = right;
		this.all = all;
	}

	public QueryBlock getLeft()
	{
		return left;
	}

	public QueryBlock getRight()
	{
		return right;
	}

	public QueryBlock r()
	{
		return getLeft();
	}

	public QueryBlock v()
	{
		return getRight();
	}

	public QueryBlock left()
	{
		return getLeft();
	}

	public QueryBlock right()
	{
		return getRight();
	}

	public QueryBlock getFirst()
	{
		return getLeft();
	}

	public QueryBlock getSecond()
	{
		return getRight();
	}

	/**
	 * The FROM entries of both queries.
	 */
	@Override
	public NodeList2<FromClause> getSources()
	{
		NodeList2<FromClause> sources = new NodeList2<FromClause>(left.getSources());
		sources.addAll(right.getSources());
		return sources;
	}

	/**
	 * True for UNION ALL, which keeps duplicate rows.
	 */
	public boolean isAll()
	{
		return all;
	}

	@Override
	public NodeList2<SelectItem> getColumns()
	{
		// The result columns are the left query's, as in SQL a union takes its columns from the
		// first query.
		return left.getColumns();
	}

	@Override
	public String toString()
	{
		return side(left) + (all ? " UNION ALL " : " UNION ") + side(right) + tail();
	}

	// A query with its own ORDER BY or LIMIT, or a nested union on the right, goes in parentheses.
	private String side(QueryBlock q)
	{
		// A limit below 0 means none; an offset of 0 means none.
		boolean own = q.getOrderBy().size() > 0 || q.getLimit() >= 0 || q.getOffset() > 0;
		// A nested union on the left needs no parentheses, as UNION groups from the left: a UNION
		// b UNION c is (a UNION b) UNION c. On the right, a UNION (b UNION ALL c) would change
		// meaning without them.
		if (own || (q == right && q instanceof UnionNode))
			return "(" + q + ")";
		return q.toString();
	}
}
