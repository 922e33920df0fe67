package TeldeVo;

/**
 * One token of a WQL query: its text as written (a string keeps its quotes, a parameter is its
 * name without the angle brackets) and its kind.
 */
public class WqlToken
{
	public final String text;
	public final WqlTokenType type;

	public WqlToken(String text, WqlTokenType type)
	{
		this.text = text;
		this.type = type;
	}

	/** True for an identifier with this text, ignoring case. */
	public boolean isKeyword(String keyword)
	{
		// Only identifiers count, so a quoted string holding the same word is never a keyword.
		return type == WqlTokenType.Identifier && text.equalsIgnoreCase(keyword);
	}

	@Override
	public String toString()
	{
		return text;
	}
}
