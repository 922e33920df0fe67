package TeldeVo;

/**
 * A literal value: its kind and its text.
 */
public class ValueHolder
{
	/**
	 * Shared: empty() always returns this one instance.
	 */
	private static final ValueHolder NULL_VALUE = new ValueHolder(ValueType.NULL, null);

	private final ValueType type;
	private final String text;

	public ValueHolder(ValueType type, String text)
	{
		this.type = type;
		this.text = text;
	}

	/**
	 * The null value.
	 */
	public static ValueHolder empty()
	{
		return NULL_VALUE;
	}

	public ValueType getType()
	{
		return type;
	}

	public ValueType c()
	{
		return getType();
	}

	/**
	 * The text of the value, or the given default for the null value.
	 */
	public String asString(String defaultValue)
	{
		// A NULL value gives the default even when text is set.
		return type == ValueType.NULL || text == null ? defaultValue : text;
	}

	public String a(String defaultValue)
	{
		return asString(defaultValue);
	}

	public String asText(String defaultValue)
	{
		return asString(defaultValue);
	}

	public String getText(String defaultValue)
	{
		return asString(defaultValue);
	}

	/**
	 * The value as SQL text.
	 */
	@Override
	public String toString()
	{
		switch (type)
		{
			case NULL:
				return "NULL";
			case NUMBER:
				// Numbers are written as read, without quotes.
				return text;
			case BOOLEAN:
				return text.toUpperCase();
			default:
				// STRING and DATETIME are quoted with inner quotes doubled: it's becomes 'it''s'.
				return "'" + text.replace("'", "''") + "'";
		}
	}
}
