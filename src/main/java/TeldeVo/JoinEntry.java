package TeldeVo;

/**
 * The join of the next table to the FROM entry that holds this: its kind, the table (which may
 * hold the join after it), and the ON condition or USING columns.
 */
public class JoinEntry
{
	private final JoinType type;
	private final FromClause table;
	private final ExprNode condition;
	private final NodeList2<String> using;
	private final NodeList2<String> hints;

	public JoinEntry(JoinType type, FromClause table, ExprNode condition, NodeList2<String> using)
	{
		this(type, table, condition, using, null);
	}

	public JoinEntry(JoinType type, FromClause table, ExprNode condition, NodeList2<String> using, NodeList2<String> hints)
	{
		this.type = type;
		this.table = table;
		this.condition = condition;
		// using and hints are never null; without them they are empty lists.
		this.using = using != null ? using : new NodeList2<String>();
		this.hints = hints != null ? hints : new NodeList2<String>();
	}

	public JoinType getType()
	{
		return type;
	}

	/**
	 * getJoinType, getOn, getUsingColumns, getHint, getFlags, getOptions, getFrom and getStatement
	 * return the same as the main getters.
	 */
	public JoinType getJoinType()
	{
		return getType();
	}

	public FromClause getTable()
	{
		return table;
	}

	/**
	 * The ON condition, or null.
	 */
	public ExprNode getCondition()
	{
		return condition;
	}

	public ExprNode getOn()
	{
		return getCondition();
	}

	/**
	 * The USING columns; empty without USING.
	 */
	public NodeList2<String> getUsing()
	{
		return using;
	}

	public NodeList2<String> getUsingColumns()
	{
		return getUsing();
	}

	/**
	 * The join hints; empty when none.
	 */
	public NodeList2<String> getHints()
	{
		return hints;
	}

	public NodeList2<String> getHint()
	{
		return getHints();
	}

	public NodeList2<String> getFlags()
	{
		return getHints();
	}

	public NodeList2<String> getOptions()
	{
		return getHints();
	}

	public FromClause getFrom()
	{
		return getTable();
	}

	/**
	 * This returns the joined table, as getTable does.
	 */
	public FromClause getStatement()
	{
		return getTable();
	}

	/**
	 * a, c, d, e and f return the type, table, condition, USING columns and hints.
	 */
	public JoinType a()
	{
		return getType();
	}

	public FromClause c()
	{
		return getTable();
	}

	public ExprNode d()
	{
		return getCondition();
	}

	public NodeList2<String> e()
	{
		return getUsing();
	}

	public NodeList2<String> f()
	{
		return getHints();
	}

	@Override
	public String toString()
	{
		// An ON condition wins: USING is written only when there is no ON. A COMMA join writes ",
		// " before the table.
		StringBuilder sb = new StringBuilder(type.getKeywords()).append(' ').append(table);
		if (condition != null)
			sb.append(" ON ").append(condition);
		else if (using.size() > 0)
		{
			sb.append(" USING (");
			for (int i = 0; i < using.size(); i++)
				sb.append(i > 0 ? ", " : "").append(SqlParser.quote(using.get(i)));
			sb.append(')');
		}
		return sb.toString();
	}
}
