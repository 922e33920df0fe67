package TeldeVo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The list type of the parts of a statement: select items, FROM entries, GROUP BY and ORDER BY
 * items, function arguments.
 */
public class NodeList2<T> extends ArrayList<T>
{
	public NodeList2()
	{
	}

	/**
	 * The items are copied in the order the collection gives them.
	 */
	public NodeList2(Collection<? extends T> items)
	{
		super(items);
	}
}
