package TeldeVo;

/**
 * Visits parsed statements; a statement calls back the method for what it holds. Each method
 * does nothing unless overridden.
 */
public abstract class NodeVisitor
{
	/**
	 * Called for a statement by default.
	 */
	public void visit(QueryNode node) throws Exception
	{
	}

	/**
	 * Called by statements that refer to a single table.
	 */
	public void writeTable(FromClause table) throws Exception
	{
	}
}
