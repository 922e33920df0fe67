package TeldeVo;

/**
 * A list of longs.
 */
class LongList extends ListBase
{
	public long get(int i)
	{
		// Throws ClassCastException if the item is not a Long, and NullPointerException if it is
		// null.
		return (Long)this.a.get(i);
	}
}
