package TeldeVo;

import java.util.Arrays;
import java.util.List;

/**
 * The value list on the right of IN and NOT IN: (v1, v2, ...).
 */
public class IdPromptValues extends Expression
{
	private final Expression[] values;

	public IdPromptValues(Expression[] values)
	{
		this.values = values;
	}

	public Expression[] getValues()
	{
		return values;
	}

	public List<Expression> getItems()
	{
		// Arrays.asList is a view: set writes through to values, and add or remove throws.
		return Arrays.asList(values);
	}

	public Expression[] c()
	{
		return getValues();
	}

	@Override
	public List<Expression> getChildren()
	{
		return Arrays.asList(values);
	}

	@Override
	public String toString()
	{
		// Values a and b give "(a, b)". An empty list gives "()".
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(values[i]);
		}
		return sb.append(")").toString();
	}
}
