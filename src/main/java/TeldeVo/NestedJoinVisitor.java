/*
 * Join rewrite pass that acts only on nodes with a joinable source. It rewrites each such block
 * with a new NormalizingVisitor that shares this pass's error list and context.
 */
package TeldeVo;

import java.util.List;

final class NestedJoinVisitor extends JoinVisitor {
    public NestedJoinVisitor(DataSourceProvider provider, List<Exception> list) {
        super(QueryRewriteKind.NestedJoin, provider, list);
    }

    @Override
    public void applyJoin(QueryNode node, RewriteScope scope) {
        (new NormalizingVisitor(null, this.errors)).rewrite((QueryBlock)node, this.context,
                scope);
    }

    @Override
    protected boolean shouldVisit(QueryNode node) {
        return hasJoinableSource(node);
    }
}
