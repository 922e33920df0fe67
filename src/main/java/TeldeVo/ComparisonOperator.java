package TeldeVo;

/**
 * The operators of a comparison, with their SQL text.
 */
public enum ComparisonOperator
{
	/**
	 * Each symbol is the text ComparisonNode.toString writes between the operands, spaces inside
	 * multi-word operators included.
	 */
	EQUAL("="),
	NOT_EQUAL("<>"),
	SMALLER("<"),
	SMALLER_EQUAL("<="),
	BIGGER(">"),
	BIGGER_EQUAL(">="),
	IN("IN"),
	NOT_IN("NOT IN"),
	IS("IS"),
	IS_NOT("IS NOT"),
	LIKE("LIKE"),
	NOT_LIKE("NOT LIKE"),
	IS_DISTINCT_FROM("IS DISTINCT FROM"),
	IS_NOT_DISTINCT_FROM("IS NOT DISTINCT FROM"),
	CONTAINS("CONTAINS");

	private final String symbol;

	ComparisonOperator(String symbol)
	{
		this.symbol = symbol;
	}

	public String getSymbol()
	{
		return symbol;
	}
}
