package TeldeVo;

import java.util.List;

/**
 * Propagates join criteria in queries.
 */
final class JoinCriteriaVisitor extends JoinVisitor
{
	/** 
	 * Creates a new instance of the visitor.
	 * 
	 * @param builder Join builder.
	 * @param errors List of exceptions.
	 */
	public JoinCriteriaVisitor(DataSourceProvider builder, List<Exception> errors)
	{
		super(QueryRewriteKind.PropagateJoinCriteria, builder, errors);
	}
	
	/**
	 * Rewrites the query.
	 * 
	 * @param query Query to be rewritten.
	 * @param scope Expression scope.
	 */
	@Override
	public void applyJoin(QueryNode query, RewriteScope scope)
	{
		// The cast assumes every visited query is a QueryBlock. Errors are collected in the shared
		// list, not thrown.
		new JoinCriteriaPropagator(null, errors).rewrite((QueryBlock) query, context, scope);
	}
	
	/**
	 * Tests if the visitor should rewrite the given query.
	 * 
	 * @param query Query.
	 */
	@Override
	protected boolean shouldVisit(QueryNode query)
	{
		return hasJoinableSource(query) && query.hasJoinCriteria();
	}	
}
