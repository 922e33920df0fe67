package TeldeVo;

/**
 * Folds the parts of conditions whose value the statement itself tells: a comparison of two
 * literals becomes TRUE or FALSE, and AND, OR and NOT with a side known drop it; a WHERE or
 * HAVING that comes out TRUE is dropped.
 */
class CriteriaOptimizer extends AbstractVisitor
{
	private static final ValueNode TRUE = new ValueNode(new ValueHolder(ValueType.BOOLEAN, "true"));
	private static final ValueNode FALSE = new ValueNode(new ValueHolder(ValueType.BOOLEAN, "false"));

	@Override
	protected boolean visitStatement(QueryNode node) throws Exception
	{
		// The conditions are folded first; only then can WHERE or HAVING be seen as the literal
		// TRUE.
		boolean changed = super.visitStatement(node);
		if (node instanceof SelectNode)
		{
			SelectNode select = (SelectNode)node;
			if (Boolean.TRUE.equals(known(select.getWhere())))
			{
				// A WHERE that folded to FALSE is kept, so the query still gives no rows.
				select.setWhere(null);
				changed = true;
			}
			if (Boolean.TRUE.equals(known(select.getHaving())))
			{
				select.setHaving(null);
				changed = true;
			}
		}
		return changed;
	}

	@Override
	protected ExprNode rewritePredicate(ExprNode e) throws Exception
	{
		// The base rewrite runs first, so operands it handles are already folded when this node is
		// checked.
		e = super.rewritePredicate(e);
		if (e instanceof ComparisonNode)
		{
			ComparisonNode c = (ComparisonNode)e;
			int order = compareLiterals(c.getLeft(), c.getRight());
			// Comparisons other than of two numbers or two texts of the same type are left to run.
			if (order == Integer.MIN_VALUE)
				return e;
			switch (c.getOperator())
			{
				case EQUAL:
					return known(order == 0);
				case NOT_EQUAL:
					return known(order != 0);
				case SMALLER:
					return known(order < 0);
				case SMALLER_EQUAL:
					return known(order <= 0);
				case BIGGER:
					return known(order > 0);
				case BIGGER_EQUAL:
					return known(order >= 0);
				// Other operators, such as LIKE, are not folded.
				default:
					return e;
			}
		}
		if (e instanceof AndNode)
		{
			AndNode a = (AndNode)e;
			Boolean l = known(a.getLeft());
			Boolean r = known(a.getRight());
			// AndNode stands for OR as well, and and says which. With the identity value (TRUE for
			// AND, FALSE for OR) that side drops out: TRUE AND x becomes x. The other value
			// decides the whole: x OR TRUE becomes TRUE.
			boolean and = a.getOperator() == LogicalOperator.And;
			if (l != null && l.booleanValue() == and)
				return SqlParser.toCondition(a.getRight());
			if (r != null && r.booleanValue() == and)
				return SqlParser.toCondition(a.getLeft());
			if ((l != null && l.booleanValue() != and) || (r != null && r.booleanValue() != and))
				return known(!and);
			return e;
		}
		if (e instanceof NegationNode)
		{
			Boolean o = known(((NegationNode)e).getOperand());
			// NOT of a known literal flips it; an unknown operand is kept.
			return o != null ? known(!o) : e;
		}
		return e;
	}

	private static ExprNode known(boolean value)
	{
		// Every folded result wraps one of the shared TRUE and FALSE nodes.
		return new WrappedCondition(value ? TRUE : FALSE);
	}

	// TRUE or FALSE for a condition that is a boolean literal, else null.
	private static Boolean known(Expression e)
	{
		if (e instanceof WrappedCondition)
			e = ((WrappedCondition)e).getOperand();
		// Boolean.valueOf reads any text but "true", case ignored, as false.
		if (e instanceof ValueNode && ((ValueNode)e).getValue().getType() == ValueType.BOOLEAN)
			return Boolean.valueOf(((ValueNode)e).getText());
		return null;
	}

	// How two number or two text literals compare; MIN_VALUE for other operands.
	private static int compareLiterals(Expression a, Expression b)
	{
		if (!(a instanceof ValueNode) || !(b instanceof ValueNode))
			return Integer.MIN_VALUE;
		ValueType t = ((ValueNode)a).getValue().getType();
		if ((t != ValueType.NUMBER && t != ValueType.STRING) || t != ((ValueNode)b).getValue().getType())
			return Integer.MIN_VALUE;
		// signum brings the result to -1, 0 or 1, so MIN_VALUE cannot clash with it. Comparing 5
		// with 3 gives 1, and 5 > 3 folds to TRUE.
		return Integer.signum(SqlValues.compare(ExpressionEvaluator.literal(((ValueNode)a).getValue()), ExpressionEvaluator.literal(((ValueNode)b).getValue())));
	}
}
