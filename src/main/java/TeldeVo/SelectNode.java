package TeldeVo;

/**
 * A SELECT: DISTINCT, the select list, the FROM entries (separated by commas), WHERE, GROUP BY
 * and HAVING.
 */
public class SelectNode extends QueryBlock
{
	/**
	 * Only setDistinct changes this; toString puts DISTINCT right after SELECT when it is set.
	 */
	private boolean distinct;
	private NodeList2<SelectItem> columns = new NodeList2<SelectItem>();
	private NodeList2<FromClause> fromClauses = new NodeList2<FromClause>();
	private ExprNode where;
	private NodeList2<Expression> groupBy = new NodeList2<Expression>();
	private ExprNode having;
	private boolean groupFlag;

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

	/**
	 * getItems and getSelectList return the same list object as getColumns, not a copy.
	 */
	public NodeList2<SelectItem> getItems()
	{
		return getColumns();
	}

	public NodeList2<SelectItem> getSelectList()
	{
		return getColumns();
	}

	public void setItems(NodeList2<SelectItem> columns)
	{
		setColumns(columns);
	}

	public void c(NodeList2<SelectItem> columns)
	{
		setColumns(columns);
	}

	/**
	 * Makes the value the only item of the select list.
	 */
	public void setColumn(ValueNode value)
	{
		// A fresh list is built rather than the current one cleared, so a list handed in earlier
		// through setColumns stays as it was.
		columns = new NodeList2<SelectItem>();
		columns.add(new ValueItem(null, value));
	}

	public NodeList2<FromClause> getFromClauses()
	{
		return fromClauses;
	}

	public void setFromClauses(NodeList2<FromClause> fromClauses)
	{
		this.fromClauses = fromClauses;
	}

	public NodeList2<FromClause> getTables()
	{
		return getFromClauses();
	}

	@Override
	public NodeList2<FromClause> getSources()
	{
		return getFromClauses();
	}

	public FromClause getSource()
	{
		return getFrom();
	}

	/**
	 * The joins that follow the first FROM entry, in order.
	 */
	public NodeList2<JoinEntry> getJoins()
	{
		NodeList2<JoinEntry> joins = new NodeList2<JoinEntry>();
		// Each join's table may carry the next join. The walk stops at the first entry with no
		// join, and at once when FROM is empty.
		for (FromClause f = getFrom(); f != null && f.getJoin() != null; f = f.getJoin().getTable())
			joins.add(f.getJoin());
		return joins;
	}

	/**
	 * Makes the joins follow the first FROM entry, in order; an empty list leaves it alone.
	 */
	public void setJoins(NodeList2<JoinEntry> joins)
	{
		// Each join's table becomes the entry the next join hangs from.
		FromClause f = getFrom();
		for (JoinEntry j : joins)
		{
			f.setJoin(j);
			f = j.getTable();
		}
		// Cuts off whatever followed the last table set. With an empty list, this clears the first
		// entry's join.
		if (f != null)
			f.setJoin(null);
	}

	@Override
	public FromClause getFrom()
	{
		// null when there is no FROM entry.
		return fromClauses.isEmpty() ? null : fromClauses.get(0);
	}

	/**
	 * Makes the entry the first FROM entry, in place of the first one; the other entries of a
	 * FROM list stay. null leaves no entry.
	 */
	@Override
	public void setFrom(FromClause from)
	{
		// A new list on null drops every entry, not only the first. On an empty list, the node
		// also stops sharing the list given to setFromClauses.
		if (from == null || fromClauses.isEmpty())
			fromClauses = new NodeList2<FromClause>();
		if (from == null)
			return;
		if (fromClauses.isEmpty())
			fromClauses.add(from);
		else
			fromClauses.set(0, from);
	}

	@Override
	public ExprNode getWhere()
	{
		return where;
	}

	@Override
	public void setWhere(ExprNode where)
	{
		this.where = where;
	}

	public void setWhereClause(ExprNode where)
	{
		setWhere(where);
	}

	public ExprNode ad_()
	{
		return getWhere();
	}

	public void a(ExprNode where)
	{
		setWhere(where);
	}

	public void b(FromClause from)
	{
		setFrom(from);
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

	/**
	 * The GROUP BY items and the grouping flag, which asks for super-aggregate rows (WITH
	 * ROLLUP); the engine has none, so it must be false.
	 */
	public void setGroupBy(NodeList2<Expression> groupBy, boolean groupFlag)
	{
		// Only this overload sets groupFlag; the one-argument setGroupBy leaves the flag as it
		// was.
		this.groupBy = groupBy;
		this.groupFlag = groupFlag;
	}

	public boolean getGroupFlags()
	{
		return groupFlag;
	}

	public boolean getGroupingOption()
	{
		return getGroupFlags();
	}

	public ExprNode getHaving()
	{
		return having;
	}

	public void setHaving(ExprNode having)
	{
		this.having = having;
	}

	public ExprNode w()
	{
		return getHaving();
	}

	public void c(ExprNode having)
	{
		setHaving(having);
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
			// A wildcard item never gets AS, even when it has an alias.
			if (item.getAlias() != null && !(item instanceof WildcardColumn))
				sb.append(" AS ").append(SqlParser.quote(item.getAlias()));
		}
		// With no FROM entries, the FROM keyword is left out altogether.
		if (fromClauses.size() > 0)
			sb.append(" FROM ").append(SqlParser.join(fromClauses));
		if (where != null)
			sb.append(" WHERE ").append(where);
		if (groupBy.size() > 0)
			sb.append(" GROUP BY ").append(SqlParser.join(groupBy));
		if (having != null)
			sb.append(" HAVING ").append(having);
		// Whatever tail() adds comes after HAVING.
		return sb.append(tail()).toString();
	}
}
