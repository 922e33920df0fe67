package TeldeVo;

/**
 * A SELECT: DISTINCT, the select list, the FROM entries (separated by commas), WHERE, GROUP BY
 * and HAVING.
 */
public class SelectNode extends QueryBlock
{
	private boolean distinct;
	private NodeList2<SelectItem> columns = new NodeList2<SelectItem>();
	private NodeList2<FromClause> fromClauses = new NodeList2<FromClause>();
	private ExprNode where;
	private NodeList2<Expression> groupBy = new NodeList2<Expression>();
	private ExprNode having;

	public SelectNode(QueryVisitor visitor)
	{
		super(visitor);
	}

	public boolean isDistinct()
	{
		return distinct;
	}

	public void setDistinct(boolean distinct)
	{
		this.distinct = distinct;
	}

	@Override
	public NodeList2<SelectItem> getColumns()
	{
		return columns;
	}

	public void setColumns(NodeList2<SelectItem> columns)
	{
		this.columns = columns;
	}

	public NodeList2<FromClause> getFromClauses()
	{
		return fromClauses;
	}

	public void setFromClauses(NodeList2<FromClause> fromClauses)
	{
		this.fromClauses = fromClauses;
	}

	@Override
	public FromClause getFrom()
	{
		return fromClauses.isEmpty() ? null : fromClauses.get(0);
	}

	/**
	 * Makes the entry the only FROM entry; null leaves none.
	 */
	public void setFrom(FromClause from)
	{
		fromClauses = new NodeList2<FromClause>();
		if (from != null)
			fromClauses.add(from);
	}

	@Override
	public ExprNode getWhere()
	{
		return where;
	}

	public void setWhere(ExprNode where)
	{
		this.where = where;
	}

	@Override
	public NodeList2<Expression> getGroupBy()
	{
		return groupBy;
	}

	public void setGroupBy(NodeList2<Expression> groupBy)
	{
		this.groupBy = groupBy;
	}

	public ExprNode getHaving()
	{
		return having;
	}

	public void setHaving(ExprNode having)
	{
		this.having = having;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SELECT ");
		if (distinct)
			sb.append("DISTINCT ");
		for (int i = 0; i < columns.size(); i++)
		{
			SelectItem item = columns.get(i);
			if (i > 0)
				sb.append(", ");
			sb.append(item);
			if (item.getAlias() != null && !(item instanceof WildcardColumn))
				sb.append(" AS ").append(SqlParser.quote(item.getAlias()));
		}
		if (fromClauses.size() > 0)
			sb.append(" FROM ").append(SqlParser.join(fromClauses));
		if (where != null)
			sb.append(" WHERE ").append(where);
		if (groupBy.size() > 0)
			sb.append(" GROUP BY ").append(SqlParser.join(groupBy));
		if (having != null)
			sb.append(" HAVING ").append(having);
		return sb.append(tail()).toString();
	}
}
