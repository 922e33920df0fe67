package TeldeVo;

import java.util.List;

/**
 * Rewrites column references to aliases in GROUP BY, ORDER BY or, for any other mode, HAVING, by
 * handing each joinable subquery to an AliasReplacementVisitor.
 */
public final class AliasReplacementVisitor2 extends JoinVisitor {
	public AliasReplacementVisitor2(DataSourceProvider dialect, List<Exception> errors, AliasReplaceMode joinType) {
        super(joinType, dialect, errors);
    }

    @Override
    public void applyJoin(Statement subQuery, RewriteScope scope) {
    	ClauseType clauseType;
    	
    	if (joinType == AliasReplaceMode.ReplaceByAliasInGroupBy) {
    		clauseType = ClauseType.GROUPBY;
    	} else if (joinType == AliasReplaceMode.ReplaceByAliasInOrderBy) {
    		clauseType = ClauseType.ORDERBY;
    	} else {
    		clauseType = ClauseType.HAVING;
    	}
    	
        (new AliasReplacementVisitor(null, errors, clauseType)).apply(subQuery, context, scope);
    }

    @Override
    protected boolean shouldVisit(Statement node) {
        return hasJoinableSource(node);
    }
}
