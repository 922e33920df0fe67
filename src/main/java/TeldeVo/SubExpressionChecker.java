/*
 * Visitor pass that runs SubExpressionValidator on each node that has a joinable source.
 */
package TeldeVo;

import java.util.List;

final class SubExpressionChecker extends JoinVisitor
{
	public SubExpressionChecker(DataSourceProvider provider, List<Exception> errors)
	{
		super(QueryRewriteKind.WrapSubExpr, provider, errors);
	}

	@Override
	public void applyJoin(QueryNode expr, RewriteScope scope)
	{
		// Failures are added to the shared errors list instead of thrown, so applyJoin returns
		// normally and the caller finds them in errors.
		try 
		{
			QueryNodeHolder notColumn = new QueryNodeHolder(expr);
			SubExpressionValidator checker = new SubExpressionValidator();

			checker.rewrite(notColumn);
		} 
		catch (Exception ex) 
		{
			this.errors.add(ex);
		}
	}

	@Override
	protected boolean shouldVisit(QueryNode expr)
	{
		return this.hasJoinableSource(expr);
	}
}
