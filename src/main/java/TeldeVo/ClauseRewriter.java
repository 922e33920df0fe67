package TeldeVo;

/**
 * Rewrites a whole condition: the parts of AND, OR and NOT are rewritten as well, each rebuilt
 * only when a part of it changed.
 */
class ClauseRewriter extends ExpressionRewriter
{
	@Override
	protected ExprNode rewriteCriteria(ExprNode crit) throws Exception
	{
		if (crit instanceof AndNode)
		{
			AndNode a = (AndNode)crit;
			Expression l = rewriteExpr(a.getLeft());
			Expression r = rewriteExpr(a.getRight());
			// Reference checks keep the same node when neither side changed, so callers can
			// compare by identity; the operator is carried over.
			return l == a.getLeft() && r == a.getRight() ? crit : new AndNode(l, a.getOperator(), r);
		}
		if (crit instanceof NegationNode)
		{
			Expression o = rewriteExpr(((NegationNode)crit).getOperand());
			return o == ((NegationNode)crit).getOperand() ? crit : new NegationNode(o);
		}
		return super.rewriteCriteria(crit);
	}
}
