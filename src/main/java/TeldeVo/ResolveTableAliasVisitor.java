/*
 * Join visitor of kind ResolveTableAlias that visits only nodes with a joinable source and
 * rewrites each one as a query block.
 */
package TeldeVo;

import java.util.List;

final class ResolveTableAliasVisitor extends JoinVisitor
{
	public ResolveTableAliasVisitor(DataSourceProvider provider, List<Exception> errors)
	{
		super(QueryRewriteKind.ResolveTableAlias, provider, errors);
	}
	
	@Override
	public void applyJoin(QueryNode node, RewriteScope context)
	{
		// The cast requires every node that passes shouldVisit to be a QueryBlock.
		new QueryRewriter(null, errors).rewrite((QueryBlock)node, this.context, context);
	}
	
	@Override
	protected boolean shouldVisit(QueryNode node)
	{
		return hasJoinableSource(node);
	}
}
