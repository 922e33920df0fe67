package TeldeVo;

import java.util.Collections;
import java.util.List;

/**
 * An expression in a select list that is not an item itself, such as a predicate.
 */
public class CompositeItem extends SelectItem
{
	private final Expression node;

	public CompositeItem(String alias, Expression node)
	{
		// It has no name of its own, and counts as aliased only when an alias is given.
		super(null, alias, alias != null);
		this.node = node;
	}

	@Override
	public Object getContent()
	{
		return node;
	}

	@Override
	public List<Expression> getChildren()
	{
		// Its only child is the wrapped expression.
		return Collections.singletonList(node);
	}

	@Override
	public String toString()
	{
		return String.valueOf(node);
	}
}
