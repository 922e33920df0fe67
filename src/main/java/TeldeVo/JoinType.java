package TeldeVo;

/**
 * The kinds of joins. A COMMA join is the comma of a FROM list, a cross join.
 */
public enum JoinType
{
	INNER("JOIN"),
	CROSS("CROSS JOIN"),
	LEFT("LEFT JOIN"),
	RIGHT("RIGHT JOIN"),
	FULL("FULL JOIN"),
	NATURAL("NATURAL JOIN"),
	/**
	 * COMMA is written as a bare comma, the separator of a FROM list.
	 */
	COMMA(",");

	private final String keywords;

	JoinType(String keywords)
	{
		this.keywords = keywords;
	}

	public String getKeywords()
	{
		return keywords;
	}
}
