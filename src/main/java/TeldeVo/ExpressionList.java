package TeldeVo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The names of the columns a statement's rows hold, in order.
 */
public class ExpressionList extends ArrayList<String>
{
	/**
	 * Keeps the names in the order the collection gives them.
	 */
	public ExpressionList(Collection<String> names)
	{
		super(names);
	}
}
