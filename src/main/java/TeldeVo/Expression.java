package TeldeVo;

import java.util.Collections;
import java.util.List;

/**
 * The root of every expression node: select items, predicates, literals, value lists and
 * subqueries. toString() gives the expression as SQL text.
 */
public abstract class Expression
{
	/**
	 * The literal value of the expression, or null when it is not a literal.
	 */
	public ValueHolder getValue()
	{
		return null;
	}

	/**
	 * The literal value of the expression; a null value when it is not a literal.
	 */
	public ValueHolder asValue()
	{
		ValueHolder value = getValue();
		// Never null: a non-literal gives ValueHolder.empty().
		return value != null ? value : ValueHolder.empty();
	}

	/**
	 * The expressions directly inside this one, in order; subqueries are not looked into.
	 */
	public List<Expression> getChildren()
	{
		// The default is an empty list, for nodes without operands.
		return Collections.emptyList();
	}
}
