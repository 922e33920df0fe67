package TeldeVo;

/**
 * The arithmetic operators, with their SQL text.
 */
public enum BinaryOperator
{
	ADD("+"),
	SUBTRACT("-"),
	MULTIPLY("*"),
	DIVIDE("/"),
	MODULO("%");

	private final String symbol;

	BinaryOperator(String symbol)
	{
		this.symbol = symbol;
	}

	/**
	 * The operator as SQL text writes it, e.g. "%" for MODULO.
	 */
	public String getSymbol()
	{
		return symbol;
	}
}
