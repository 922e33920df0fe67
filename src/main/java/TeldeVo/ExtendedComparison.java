package TeldeVo;

import java.util.Arrays;
import java.util.List;

/**
 * A comparison with a quantifier on its right (the modifier, such as ANY or ALL) and an option
 * (such as an ESCAPE character).
 */
public class ExtendedComparison extends ExprNode
{
	private final Expression left;
	private final ComparisonOperator operator;
	private final String modifier;
	private final Expression right;
	private final String option;

	public ExtendedComparison(Expression left, ComparisonOperator operator, String modifier, Expression right, String option)
	{
		this.left = left;
		this.operator = operator;
		this.modifier = modifier;
		this.right = right;
		this.option = option;
	}

	public Expression getLeft()
	{
		return left;
	}

	public ComparisonOperator getOperator()
	{
		return operator;
	}

	public String getModifier()
	{
		return modifier;
	}

	public Expression getRight()
	{
		return right;
	}

	public String getOption()
	{
		return option;
	}

	@Override
	public List<Expression> getChildren()
	{
		// Only the two operands are children; the modifier and option are plain text.
		return Arrays.asList(left, right);
	}

	@Override
	public String toString()
	{
		// The modifier and option are written as given, with no quoting.
		return left + " " + operator.getSymbol() + (modifier != null ? " " + modifier : "") + " " + right
			+ (option != null ? " " + option : "");
	}
}
