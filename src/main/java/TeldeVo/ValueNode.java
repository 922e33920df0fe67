package TeldeVo;

/**
 * A literal in an expression. A node made from a bound parameter value is fixed rather than
 * constant.
 */
public class ValueNode extends Expression
{
	private final ValueHolder value;
	private final boolean fixed;

	public ValueNode(ValueHolder value)
	{
		// A literal written in the statement is not fixed.
		this(value, false);
	}

	public ValueNode(ValueType type, String text)
	{
		this(new ValueHolder(type, text));
	}

	public ValueNode(ValueHolder value, boolean fixed)
	{
		this.value = value;
		this.fixed = fixed;
	}

	@Override
	public ValueHolder getValue()
	{
		return value;
	}

	public ValueHolder b()
	{
		return getValue();
	}

	/**
	 * The text of the literal, null for the null value.
	 */
	public String getText()
	{
		return value.asString(null);
	}

	/**
	 * True for a literal written in the statement.
	 */
	public boolean isConstant()
	{
		// isConstant and isFixed are always opposites.
		return !fixed;
	}

	/**
	 * True for a literal that a bound parameter value became.
	 */
	public boolean isFixed()
	{
		return fixed;
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
