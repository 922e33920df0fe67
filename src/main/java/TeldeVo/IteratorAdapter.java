/*
 * Presents a java.util.Iterator as a Cursor: advance returns false at the end, and current returns
 * the last element reached, or null before the first.
 */
package TeldeVo;

import java.util.Iterator;

class IteratorAdapter implements Cursor {
	private Iterator iterator = null;
	private Object current = null;

	IteratorAdapter( Iterator iterator )
	{
		this.iterator = iterator;
	}

	@Override
	public boolean advance()
	{
		if ( !this.iterator.hasNext() )
		{
			return false;
		}
		else
		{
			this.current = this.iterator.next();
			return true;
		}
	}

	@Override
	public Object current()
	{
		return this.current;
	}
}
