package TeldeVo;

/**
 * An ORDER BY item: an expression (a number stands for a select list position), its direction,
 * where nulls go and an optional collation.
 */
public class OrderItem
{
	private final Expression expression;
	private final SortDirection direction;
	private final NullOrder nullOrder;
	private final String collation;

	public OrderItem(Expression expression, SortDirection direction, NullOrder nullOrder, String collation)
	{
		this.expression = expression;
		// A null direction becomes Asc and a null order becomes Default, so these two getters
		// never return null.
		this.direction = direction != null ? direction : SortDirection.Asc;
		this.nullOrder = nullOrder != null ? nullOrder : NullOrder.Default;
		// collation may stay null, and toString then writes no COLLATE.
		this.collation = collation;
	}

	public Expression getExpression()
	{
		return expression;
	}

	/**
	 * Same as getExpression.
	 */
	public Expression getExpr()
	{
		return getExpression();
	}

	public SortDirection getDirection()
	{
		return direction;
	}

	public NullOrder getNullOrder()
	{
		return nullOrder;
	}

	public NullOrder getNulls()
	{
		return getNullOrder();
	}

	public String getCollation()
	{
		return collation;
	}

	@Override
	public String toString()
	{
		// Example: expression a, collation c, Desc, First gives "a COLLATE c DESC NULLS FIRST".
		// With Default, nothing is written for nulls.
		StringBuilder sb = new StringBuilder(String.valueOf(expression));
		if (collation != null)
			sb.append(" COLLATE ").append(collation);
		sb.append(direction == SortDirection.Desc ? " DESC" : " ASC");
		if (nullOrder == NullOrder.First)
			sb.append(" NULLS FIRST");
		else if (nullOrder == NullOrder.Last)
			sb.append(" NULLS LAST");
		return sb.toString();
	}
}
