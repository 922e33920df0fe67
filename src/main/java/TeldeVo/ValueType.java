package TeldeVo;

/**
 * The kinds of literal values.
 */
public enum ValueType
{
	NULL,
	NUMBER,
	STRING,
	BOOLEAN,
	/**
	 * Quoted like STRING when written as SQL text.
	 */
	DATETIME
}
