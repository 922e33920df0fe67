package TeldeVo;

/**
 * The bounds of a range, low and high, with its kind (such as BETWEEN).
 */
public class Range
{
	private final String kind;
	private final Expression low;
	private final Expression high;

	public Range(String kind, Expression low, Expression high)
	{
		this.kind = kind;
		this.low = low;
		this.high = high;
	}

	public String getKind()
	{
		return kind;
	}

	public Expression getLow()
	{
		return low;
	}

	public Expression getHigh()
	{
		return high;
	}

	@Override
	public String toString()
	{
		// The kind is not written: a range with bounds 1 and 5 gives "1 AND 5".
		return low + " AND " + high;
	}
}
