package TeldeVo;

import java.util.Arrays;
import java.util.List;

/**
 * A comparison of two operands. IN and NOT IN take an IdPromptValues list or a SubqueryHolder on
 * the right; IS and IS NOT take the null value.
 */
public class ComparisonNode extends ExprNode
{
	private final Expression left;
	private final ComparisonOperator operator;
	private final Expression right;

	public ComparisonNode(Expression left, ComparisonOperator operator, Expression right)
	{
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Expression getLeft()
	{
		return left;
	}

	public ComparisonOperator getOperator()
	{
		return operator;
	}

	public Expression getRight()
	{
		return right;
	}

	public ComparisonOperator getComparison()
	{
		return getOperator();
	}

	public Expression getLeftOperand()
	{
		return getLeft();
	}

	public Expression getRightOperand()
	{
		return getRight();
	}

	/**
	 * The name of the column on the left, or null when the left is not a column.
	 */
	public String getLeftColumn()
	{
		return left instanceof ColumnRef ? ((ColumnRef)left).getName() : null;
	}

	/**
	 * The name of the column on the right, or null when the right is not a column.
	 */
	public String getRightColumn()
	{
		return right instanceof ColumnRef ? ((ColumnRef)right).getName() : null;
	}

	public Expression e()
	{
		return getLeft();
	}

	public Expression f()
	{
		return getRight();
	}

	public ComparisonOperator k()
	{
		return getOperator();
	}

	/**
	 * The operator as SQL text, for messages.
	 */
	public static String describeOperator(ComparisonOperator operator)
	{
		// The operator must not be null.
		return operator.getSymbol();
	}

	@Override
	public List<Expression> getChildren()
	{
		// Always two children, left then right.
		return Arrays.asList(left, right);
	}

	@Override
	public String toString()
	{
		// Each operand uses its own toString; the operator text sits between single spaces.
		return left + " " + operator.getSymbol() + " " + right;
	}
}
