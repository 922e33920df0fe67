package TeldeVo;

/**
 * Turns NOT (x IN ...) into x NOT IN ... and NOT (x NOT IN ...) into x IN ..., which are the
 * same conditions, null values included.
 */
class NotInRewriter extends AbstractVisitor
{
	@Override
	protected ExprNode rewritePredicate(ExprNode e) throws Exception
	{
		// Children are rewritten first, so a negation nested in the operand is already turned when
		// this level is checked.
		e = super.rewritePredicate(e);
		if (e instanceof NegationNode && ((NegationNode)e).getOperand() instanceof ComparisonNode)
		{
			ComparisonNode c = (ComparisonNode)((NegationNode)e).getOperand();
			if (c.getOperator() == ComparisonOperator.IN)
				return new ComparisonNode(c.getLeft(), ComparisonOperator.NOT_IN, c.getRight());
			if (c.getOperator() == ComparisonOperator.NOT_IN)
				return new ComparisonNode(c.getLeft(), ComparisonOperator.IN, c.getRight());
		}
		// Any other negation, and NOT over any other comparison, is kept as it is.
		return e;
	}
}
