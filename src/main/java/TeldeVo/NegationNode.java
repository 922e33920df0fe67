package TeldeVo;

import java.util.Collections;
import java.util.List;

/**
 * NOT of a predicate.
 */
public class NegationNode extends ExprNode
{
	private final Expression operand;

	public NegationNode(Expression operand)
	{
		this.operand = operand;
	}

	public Expression getOperand()
	{
		return operand;
	}

	public Expression c()
	{
		return getOperand();
	}

	@Override
	public List<Expression> getChildren()
	{
		// The operand is the only child, so walks through getChildren reach it.
		return Collections.singletonList(operand);
	}

	@Override
	public String toString()
	{
		// The parentheses keep the operand's own operators from reading as bound to NOT.
		return "NOT (" + operand + ")";
	}
}
