/*
 * Rewrite pass of kind ExpandAsterisk that visits only nodes with a joinable source. For each, it
 * runs QueryRewriter with a ColumnExpander on the node as a QueryBlock, sharing this visitor's
 * context and error list.
 */
package TeldeVo;

import java.util.List;

final class ExpandAsteriskVisitor extends JoinVisitor {
    public ExpandAsteriskVisitor(DataSourceProvider provider, List<Exception> errors) {
        super(QueryRewriteKind.ExpandAsterisk, provider, errors);
    }

    @Override
    protected boolean shouldVisit(QueryNode node) {
        return hasJoinableSource(node);
    }

    @Override
    public void applyJoin(QueryNode node, RewriteScope rewriteScope) {
        ColumnExpander columnExpander = new ColumnExpander(null, errors, true);
        new QueryRewriter(columnExpander, errors).rewrite((QueryBlock) node, context, rewriteScope);
    }
}
