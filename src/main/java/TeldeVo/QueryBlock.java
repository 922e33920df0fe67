package TeldeVo;

/**
 * A query expression: a SELECT or a UNION, with its ORDER BY, LIMIT and OFFSET.
 */
public abstract class QueryBlock extends QueryNode
{
	private NodeList2<OrderItem> orderBy = new NodeList2<OrderItem>();
	/**
	 * -1 stands for no LIMIT. LIMIT 0 is a real limit: tail writes it out, and it gives no rows.
	 */
	private int limit = -1;
	/**
	 * Only an offset above 0 is written out.
	 */
	private int offset = 0;
	private boolean marked;

	public QueryBlock(QueryVisitor visitor)
	{
		super(visitor);
	}

	/**
	 * The items of the select list; for a UNION, those of its first query.
	 */
	public abstract NodeList2<SelectItem> getColumns();

	@Override
	public NodeList2<SelectItem> getSelectItems()
	{
		return getColumns();
	}

	public NodeList2<Expression> getGroupBy()
	{
		// With no GROUP BY, a fresh empty list comes back on each call, so adding to it changes
		// nothing.
		return new NodeList2<Expression>();
	}

	public NodeList2<Expression> getGroupings()
	{
		return getGroupBy();
	}

	public NodeList2<Expression> f()
	{
		return getGroupBy();
	}

	/**
	 * The first FROM entry, or null.
	 */
	public FromClause getTable()
	{
		return getFrom();
	}

	/**
	 * The name of the first FROM entry, or null.
	 */
	@Override
	public String getTableName()
	{
		return getFrom() != null ? getFrom().getName() : null;
	}

	/**
	 * The first source the query reads, or null without a FROM.
	 */
	@Override
	public FromClause getTarget()
	{
		// Unlike getTable, this reads getSources, so the result need not be the first FROM entry.
		return getSources().isEmpty() ? null : getSources().get(0);
	}

	/**
	 * True for a query a rewrite made in place of a part of a statement.
	 */
	public boolean isMarked()
	{
		return marked;
	}

	public void setMarked(boolean marked)
	{
		this.marked = marked;
	}

	public NodeList2<OrderItem> getOrderBy()
	{
		return orderBy;
	}

	public void setOrderBy(NodeList2<OrderItem> orderBy)
	{
		this.orderBy = orderBy;
	}

	/**
	 * The LIMIT row count, or -1 when there is none.
	 */
	public int getLimit()
	{
		return limit;
	}

	public int getRowLimit()
	{
		return getLimit();
	}

	public void setLimit(int limit)
	{
		this.limit = limit;
	}

	/**
	 * The OFFSET, 0 when there is none.
	 */
	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	/**
	 * True when the select list holds * or t.*.
	 */
	public boolean o()
	{
		for (SelectItem item : getColumns())
			if (item instanceof WildcardColumn)
				return true;
		return false;
	}

	/** The select item of a name or alias; with a wildcard in the list, the wildcard. */
	public SelectItem getColumn(String name)
	{
		for (SelectItem item : getColumns())
		{
			// The first item that fits wins. A wildcard earlier in the list is returned before a
			// later item of that name, and a null name finds only a wildcard.
			if (item instanceof WildcardColumn || (name != null && (name.equalsIgnoreCase(item.getAlias()) || name.equalsIgnoreCase(item.getName()))))
				return item;
		}
		return null;
	}

	/**
	 * The ORDER BY, LIMIT and OFFSET as SQL, with a leading space.
	 */
	protected String tail()
	{
		StringBuilder sb = new StringBuilder();
		// The parts always come in this order: ORDER BY, then LIMIT, then OFFSET.
		if (orderBy.size() > 0)
			sb.append(" ORDER BY ").append(SqlParser.join(orderBy));
		if (limit >= 0)
			sb.append(" LIMIT ").append(limit);
		if (offset > 0)
			sb.append(" OFFSET ").append(offset);
		return sb.toString();
	}
}
