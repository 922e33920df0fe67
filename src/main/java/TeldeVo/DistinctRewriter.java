package TeldeVo;

/**
 * Turns a IS DISTINCT FROM b into comparisons and IS NULL tests that are true or false, never
 * unknown:
 * (a &lt;&gt; b AND a IS NOT NULL AND b IS NOT NULL) OR (a IS NULL AND b IS NOT NULL) OR
 * (a IS NOT NULL AND b IS NULL); and a IS NOT DISTINCT FROM b into
 * (a = b AND a IS NOT NULL AND b IS NOT NULL) OR (a IS NULL AND b IS NULL).
 */
class DistinctRewriter extends AbstractVisitor
{
	@Override
	protected ExprNode rewritePredicate(ExprNode e) throws Exception
	{
		// Inner predicates are rewritten first.
		e = super.rewritePredicate(e);
		if (!(e instanceof ComparisonNode))
			return e;
		ComparisonNode c = (ComparisonNode)e;
		Expression a = c.getLeft();
		Expression b = c.getRight();
		if (c.getOperator() == ComparisonOperator.IS_DISTINCT_FROM)
		{
			// a <> b alone is unknown when either side is null, hence the IS NOT NULL tests.
			ExprNode differ = and(and(new ComparisonNode(a, ComparisonOperator.NOT_EQUAL, b), isNull(a, false)), isNull(b, false));
			return or(or(differ, and(isNull(a, true), isNull(b, false))), and(isNull(a, false), isNull(b, true)));
		}
		if (c.getOperator() == ComparisonOperator.IS_NOT_DISTINCT_FROM)
		{
			ExprNode same = and(and(new ComparisonNode(a, ComparisonOperator.EQUAL, b), isNull(a, false)), isNull(b, false));
			return or(same, and(isNull(a, true), isNull(b, true)));
		}
		return e;
	}

	private static ExprNode isNull(Expression e, boolean isNull)
	{
		// An empty value serves as the NULL of IS NULL and IS NOT NULL.
		return new ComparisonNode(e, isNull ? ComparisonOperator.IS : ComparisonOperator.IS_NOT, new ValueNode(ValueHolder.empty()));
	}

	private static ExprNode and(ExprNode a, ExprNode b)
	{
		return new AndNode(a, LogicalOperator.And, b);
	}

	private static ExprNode or(ExprNode a, ExprNode b)
	{
		// AndNode holds OR as well, chosen by its operator.
		return new AndNode(a, LogicalOperator.Or, b);
	}
}
