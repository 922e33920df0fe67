package TeldeVo;

import java.util.ArrayList;

/**
 * Base of the typed lists (ByteArrayList, ItemList, ObjectItemList): the items in order, in a.
 */
class ListBase
{
	/**
	 * Items are held as objects; the subclasses cast them on the way out.
	 */
	protected ArrayList<Object> a = new ArrayList<Object>();

	public int size()
	{
		return this.a.size();
	}

	public boolean isEmpty()
	{
		return this.a.isEmpty();
	}
}
