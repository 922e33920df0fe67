package TeldeVo;

/**
 * A parsed SQL statement (placeholder until the parser lands).
 */
public class SqlStatement
{
	public String getText()
	{
		return null;
	}
}
