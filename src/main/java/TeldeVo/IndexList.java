package TeldeVo;

/**
 * The index of a store, in order.
 */
class IndexList extends ListBase
{
	public IndexEntry get(int i)
	{
		// Anything stored that is not an IndexEntry fails here with ClassCastException.
		return (IndexEntry)this.a.get(i);
	}
}
