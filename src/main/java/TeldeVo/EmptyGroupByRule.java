/*
 * Rewrite rule of kind EmptyGroupBy. It visits only statements that have a joinable source and
 * whose QueryBlock f() list holds exactly one element, and rewrites them with an ExpressionVisitor
 * that shares this rule's error list.
 */
package TeldeVo;

import java.util.List;

public final class EmptyGroupByRule  extends JoinVisitor {

    public EmptyGroupByRule(DataSourceProvider provider, List<Exception> errors){
        super(QueryRewriteKind.EmptyGroupBy, provider, errors);
    }

    @Override
    public void applyJoin(QueryNode stmt, RewriteScope scope) {
        new ExpressionVisitor(null, this.errors ).rewrite(stmt, this.context, scope);
    }

    @Override
    protected boolean shouldVisit(QueryNode stmt) {

        return this.hasJoinableSource(stmt) &&
                (((QueryBlock)stmt).f()!= null
                        &&((QueryBlock)stmt).f().size()==1);
    }
}
