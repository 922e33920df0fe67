package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a chain of ORs that each compare one column with a value (x = a OR x = b OR x IN (c, d))
 * into x IN (a, b, c, d).
 */
class OrToInTransform extends AbstractVisitor
{
	@Override
	protected ExprNode rewritePredicate(ExprNode e) throws Exception
	{
		// Children are rewritten first, so ORs nested below this node are already merged.
		e = super.rewritePredicate(e);
		if (!(e instanceof AndNode) || ((AndNode)e).getOperator() != LogicalOperator.Or)
			return e;
		List<Expression> terms = new ArrayList<Expression>();
		// Flattens the whole OR tree, left to right, into its leaves. An AND stays one term.
		split(e, terms);
		ColumnRef column = null;
		List<Expression> values = new ArrayList<Expression>();
		for (Expression term : terms)
		{
			if (!(term instanceof ComparisonNode))
				return e;
			ComparisonNode c = (ComparisonNode)term;
			Expression left = c.getLeft();
			Expression right = c.getRight();
			// A "value = column" term is flipped so that the column is on the left.
			if (c.getOperator() == ComparisonOperator.EQUAL && isValue(left) && right instanceof ColumnRef)
			{
				left = c.getRight();
				right = c.getLeft();
			}
			// Every term must compare the same column. Any other shape leaves the OR as it was.
			if (!(left instanceof ColumnRef) || (column != null && !ColumnRef.isSame(column, (ColumnRef)left)))
				return e;
			// IN lists are merged item by item and duplicates are kept: x = 1 OR x IN (1, 2) gives
			// x IN (1, 1, 2).
			if (c.getOperator() == ComparisonOperator.EQUAL && isValue(right))
				values.add(right);
			else if (c.getOperator() == ComparisonOperator.IN && right instanceof IdPromptValues)
				values.addAll(((IdPromptValues)right).getItems());
			else
				return e;
			column = (ColumnRef)left;
		}
		// The input is an OR, so there are at least two terms and column is set.
		return new ComparisonNode(column, ComparisonOperator.IN, new IdPromptValues(values.toArray(new Expression[0])));
	}

	private static void split(Expression e, List<Expression> terms)
	{
		if (e instanceof AndNode && ((AndNode)e).getOperator() == LogicalOperator.Or)
		{
			split(((AndNode)e).getLeft(), terms);
			split(((AndNode)e).getRight(), terms);
		}
		else
			terms.add(e);
	}

	/**
	 * Literals and parameters both count as values.
	 */
	private static boolean isValue(Expression e)
	{
		return e instanceof ValueNode || e instanceof ParameterItem;
	}
}
