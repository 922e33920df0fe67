/*
 * Rewrite pass of kind RightJoin that, for each node with a joinable source, runs a
 * RightJoinRewriter on the node as a QueryBlock with the shared context and error list.
 */
package TeldeVo;

import java.util.List;

final class RightJoinVisitor extends JoinVisitor {
    public RightJoinVisitor(DataSourceProvider context, List<Exception> errors) {
        super(QueryRewriteKind.RightJoin, context, errors);
    }

    @Override
    protected boolean shouldVisit(QueryNode node) {
        return hasJoinableSource(node);
    }

    @Override
    public void applyJoin(QueryNode node, RewriteScope rewriteScope) {
        new RightJoinRewriter(null, errors).rewrite((QueryBlock) node, context, rewriteScope);
    }
}
