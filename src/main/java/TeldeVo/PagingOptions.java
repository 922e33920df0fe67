package TeldeVo;

/**
 * How a wide query is split into parts: by columns (Vertical) or by rows, in parts of a size.
 */
public class PagingOptions
{
	public enum Orientation
	{
		Vertical,
		Horizontal
	}

	private final Orientation orientation;
	/**
	 * The number of columns (Vertical) or rows (Horizontal) in each part.
	 */
	private final int size;

	public PagingOptions(Orientation orientation, int size)
	{
		this.orientation = orientation;
		this.size = size;
	}
}
