package TeldeVo;

/**
 * A query used as an expression: a scalar subquery, the subquery of IN or of EXISTS.
 */
public class SubqueryHolder extends Expression
{
	private final QueryBlock statement;

	public SubqueryHolder(QueryBlock statement)
	{
		this.statement = statement;
	}

	public QueryBlock getStatement()
	{
		return statement;
	}

	/**
	 * The same query as getStatement, under another name.
	 */
	public QueryBlock getSubquery()
	{
		return getStatement();
	}

	public QueryBlock getBlock()
	{
		return getStatement();
	}

	@Override
	public String toString()
	{
		// Printed in parentheses, the way the subquery stands in SQL.
		return "(" + statement + ")";
	}
}
