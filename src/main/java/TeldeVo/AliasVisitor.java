/*
 * A join visitor of the anonymous-alias rewrite kind. It visits only selects that have a joinable
 * source, and rewrites each one through an AliasRewriter that shares this visitor's error list.
 */
package TeldeVo;

import java.util.List;

final class AliasVisitor extends JoinVisitor
{
	public AliasVisitor(DataSourceProvider context, List<Exception> warnings)
	{
		super(QueryRewriteKind.AnonymousAlias, context, warnings);
	}

	@Override
	protected boolean shouldVisit(QueryNode select)
	{
		return hasJoinableSource(select);
	}

	@Override
	public void applyJoin(QueryNode select, RewriteScope schemaSpecifier)
	{
		new AliasRewriter(
                    new AliasNamer(null, errors),
                    errors).rewrite(select, context, schemaSpecifier);
	}
}
