package TeldeVo;

/**
 * A tuple of Object values: the first two, and its kind (3 for ObjectTriple).
 */
public class TupleBase
{
	/**
	 * The fields are final; a tuple never changes what it holds.
	 */
	protected final Object first;
	protected final Object second;
	protected final int kind;

	public TupleBase(Object first, Object second, int kind)
	{
		this.first = first;
		this.second = second;
		this.kind = kind;
	}
}
