package TeldeVo;

/**
 * How a condition restricts a prompt: to exactly one value (Ultimate) or to a list of them.
 */
public class RestrictionInfo
{
	public enum Kind
	{
		Ultimate,
		RestrictedIn
	}

	private final Kind kind;
	private final int count;

	public RestrictionInfo(Kind kind, int count)
	{
		this.kind = kind;
		this.count = count;
	}
}
