package TeldeVo;

/**
 * UPDATE table SET column = value, ... [WHERE condition].
 */
public class UpdateStatement extends QueryNode
{
	private final FromClause table;
	private final NodeList2<String> columns;
	private final NodeList2<Expression> values;
	private final ExprNode where;

	public UpdateStatement(QueryVisitor visitor, FromClause table, NodeList2<String> columns, NodeList2<Expression> values, ExprNode where)
	{
		super(visitor);
		this.table = table;
		this.columns = columns;
		this.values = values;
		this.where = where;
	}

	@Override
	public FromClause getTarget()
	{
		return table;
	}

	/**
	 * An UPDATE reads from the table it changes, so the source is the target.
	 */
	@Override
	public FromClause getFrom()
	{
		return table;
	}

	/**
	 * The columns set, in the order of getValues().
	 */
	public NodeList2<String> getColumns()
	{
		return columns;
	}

	/**
	 * The query an UPDATE takes its values from: none, as SET gives them.
	 */
	public QueryBlock getSubquery()
	{
		return null;
	}

	public NodeList2<Expression> getValues()
	{
		return values;
	}

	@Override
	public ExprNode getWhere()
	{
		return where;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("UPDATE ").append(table).append(" SET ");
		// columns and values are parallel: values needs an entry for each column, in the same
		// order.
		for (int i = 0; i < columns.size(); i++)
			sb.append(i > 0 ? ", " : "").append(SqlParser.quote(columns.get(i))).append(" = ").append(values.get(i));
		if (where != null)
			sb.append(" WHERE ").append(where);
		return sb.toString();
	}
}
