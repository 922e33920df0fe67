package TeldeVo;

import java.util.Collections;
import java.util.List;

/**
 * A literal in a select list.
 */
public class ValueItem extends SelectItem
{
	private final ValueNode value;

	public ValueItem(String alias, ValueNode value)
	{
		// The item counts as aliased exactly when an alias is given.
		super(null, alias, alias != null);
		this.value = value;
	}

	@Override
	public Object getContent()
	{
		return value;
	}

	@Override
	public List<Expression> getChildren()
	{
		return Collections.singletonList((Expression)value);
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
