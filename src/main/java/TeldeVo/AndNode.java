package TeldeVo;

import java.util.Arrays;
import java.util.List;

/**
 * Two predicates joined by AND or OR.
 */
public class AndNode extends ExprNode
{
	private final Expression left;
	private final LogicalOperator operator;
	private final Expression right;

	public AndNode(Expression left, LogicalOperator operator, Expression right)
	{
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Expression getLeft()
	{
		return left;
	}

	public LogicalOperator getOperator()
	{
		return operator;
	}

	public Expression getRight()
	{
		return right;
	}

	/**
	 * Returns the same value as getOperator.
	 */
	public LogicalOperator e()
	{
		return getOperator();
	}

	@Override
	public List<Expression> getChildren()
	{
		return Arrays.asList(left, right);
	}

	@Override
	public String toString()
	{
		// Any operator other than And prints as OR.
		String word = operator == LogicalOperator.And ? " AND " : " OR ";
		return side(left) + word + side(right);
	}

	// An operand joined by the other operator is put in parentheses.
	private String side(Expression e)
	{
		// An operand joined by the same operator stays bare, because AND and OR each group either
		// way. For example, (a OR b) AND c keeps its parentheses, while a AND b AND c prints none.
		if (e instanceof AndNode && ((AndNode)e).operator != operator)
			return "(" + e + ")";
		return String.valueOf(e);
	}
}
