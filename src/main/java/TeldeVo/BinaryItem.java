package TeldeVo;

import java.util.Arrays;
import java.util.List;

/**
 * An arithmetic operation on two operands.
 */
public class BinaryItem extends SelectItem
{
	private final Expression left;
	private final BinaryOperator operator;
	private final Expression right;

	public BinaryItem(String name, String alias, Expression left, BinaryOperator operator, Expression right)
	{
		// The third argument is true only when an alias is given.
		super(name, alias, alias != null);
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	/**
	 * Identical to the constructor above except for the order of operator and right.
	 */
	public BinaryItem(String name, String alias, Expression left, Expression right, BinaryOperator operator)
	{
		this(name, alias, left, operator, right);
	}

	public BinaryItem(BinaryOperator operator, Expression left, Expression right)
	{
		this(null, null, left, operator, right);
	}

	public Expression getLeft()
	{
		return left;
	}

	public BinaryOperator getOperator()
	{
		return operator;
	}

	public Expression getRight()
	{
		return right;
	}

	@Override
	public List<Expression> getChildren()
	{
		return Arrays.asList(left, right);
	}

	@Override
	public String toString()
	{
		return side(left) + " " + operator.getSymbol() + " " + side(right);
	}

	private static String side(Expression e)
	{
		// Every nested BinaryItem is parenthesized whatever its precedence, giving (a * b) + c as
		// well as (a + b) * c. The text therefore keeps the tree's grouping.
		return e instanceof BinaryItem ? "(" + e + ")" : String.valueOf(e);
	}
}
