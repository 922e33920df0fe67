package TeldeVo;

import java.util.Arrays;
import java.util.List;

/**
 * A range as a select item.
 */
public class RangeItem extends SelectItem
{
	private final Range range;

	public RangeItem(String alias, Range range, boolean aliased)
	{
		// Has no expression of its own; the range stands in for it.
		super(null, alias, aliased);
		this.range = range;
	}

	public Range getRange()
	{
		return range;
	}

	@Override
	public List<Expression> getChildren()
	{
		// The two bounds, low first.
		return Arrays.asList(range.getLow(), range.getHigh());
	}

	@Override
	public String toString()
	{
		return range.toString();
	}
}
