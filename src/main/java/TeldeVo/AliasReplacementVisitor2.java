/*
 * Rewrites a subquery's GROUP BY, ORDER BY or HAVING clause by alias, choosing the clause from the
 * rewrite kind given at construction, and visits only nodes that have a joinable source.
 */
package TeldeVo;

import java.util.List;

public final class AliasReplacementVisitor2 extends JoinVisitor {
	public AliasReplacementVisitor2(DataSourceProvider dialect, List<Exception> errors, QueryRewriteKind joinType) {
        super(joinType, dialect, errors);
    }

    @Override
    public void applyJoin(QueryNode subQuery, RewriteScope scope) {
    	ClauseType clauseType;
    	
    	// Only the two alias kinds are matched by name, and any other kind falls through to
    	// HAVING.
    	if (joinType == QueryRewriteKind.ReplaceByAliasInGroupBy) {
    		clauseType = ClauseType.GROUPBY;
    	} else if (joinType == QueryRewriteKind.ReplaceByAliasInOrderBy) {
    		clauseType = ClauseType.ORDERBY;
    	} else {
    		clauseType = ClauseType.HAVING;
    	}
    	
        (new ClauseAliasRewriter(null, errors, clauseType)).rewrite(subQuery, context, scope);
    }

    @Override
    protected boolean shouldVisit(QueryNode node) {
        return hasJoinableSource(node);
    }
}
