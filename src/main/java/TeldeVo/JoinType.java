package TeldeVo;

/**
 * The kinds of joins.
 */
public enum JoinType
{
	INNER("JOIN"),
	CROSS("CROSS JOIN"),
	LEFT("LEFT JOIN"),
	RIGHT("RIGHT JOIN"),
	FULL("FULL JOIN");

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
