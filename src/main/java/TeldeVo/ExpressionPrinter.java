package TeldeVo;

/**
 * Writes an expression of a query as SQL text.
 */
public class ExpressionPrinter
{
	private static final ExpressionPrinter INSTANCE = new ExpressionPrinter();

	public static ExpressionPrinter getInstance()
	{
		return INSTANCE;
	}

	public String format(Expression expression)
	{
		return expression.toString();
	}
}
