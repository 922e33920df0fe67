package TeldeVo;

/**
 * The segments of a store, in order.
 */
class SegmentList extends ListBase
{
	public Segment get(int i)
	{
		// The cast throws ClassCastException when anything other than a Segment was added to the
		// list.
		return (Segment)this.a.get(i);
	}
}
