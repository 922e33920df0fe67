package TeldeVo;

/**
 * A SHOW that a database answers itself: the columns it asks for and the condition on its rows.
 */
final class ShowStatement extends QueryNode
{
	private final NodeList2<SelectItem> expressions;
	private final ExprNode condition;

	public ShowStatement(NodeList2<SelectItem> expressions, ExprNode condition)
	{
		// No visitor is passed to QueryNode; both parts are kept exactly as given.
		super(null);
		this.expressions = expressions;
		this.condition = condition;
	}

	public NodeList2<SelectItem> getExpressions()
	{
		return expressions;
	}

	public ExprNode getCondition()
	{
		return condition;
	}
}
