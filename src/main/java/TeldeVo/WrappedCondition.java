package TeldeVo;

import java.util.Collections;
import java.util.List;

/**
 * An expression that is not a predicate, such as a column or a literal, used where a predicate
 * is expected; it is true when its value is true or a non-zero number.
 */
public class WrappedCondition extends ExprNode
{
	private final Expression operand;

	public WrappedCondition(Expression operand)
	{
		this.operand = operand;
	}

	public Expression getOperand()
	{
		return operand;
	}

	@Override
	public List<Expression> getChildren()
	{
		// An immutable one-element list, since the operand is the only child.
		return Collections.singletonList(operand);
	}

	@Override
	public String toString()
	{
		// Prints "null" for a null operand rather than failing.
		return String.valueOf(operand);
	}
}
