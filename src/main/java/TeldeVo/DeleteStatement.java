package TeldeVo;

/**
 * DELETE FROM table [WHERE condition].
 */
public class DeleteStatement extends QueryNode
{
	private final FromClause table;
	private final ExprNode where;

	public DeleteStatement(QueryVisitor visitor, FromClause table, ExprNode where)
	{
		super(visitor);
		this.table = table;
		this.where = where;
	}

	/**
	 * The table that rows are deleted from serves as both the target and the FROM clause, so a
	 * visitor of either sees it.
	 */
	@Override
	public FromClause getTarget()
	{
		return table;
	}

	@Override
	public FromClause getFrom()
	{
		return table;
	}

	@Override
	public ExprNode getWhere()
	{
		return where;
	}

	@Override
	public String toString()
	{
		return "DELETE FROM " + table + (where != null ? " WHERE " + where : "");
	}
}
