/*
 * Walks a query tree, descending into both branches of each union. Every other node goes through a
 * ScopedNodeVisitor; then, if it is a SELECT with a source, a DISTINCT over a lone wildcard is
 * rewritten.
 */
package TeldeVo;

import java.util.List;

final class NestedPlanVisitor extends ExpressionVisitor2 {
    private static final ValueNode ONE_CONSTANT = new ValueNode(new ValueHolder(ValueType.NUMBER, "1"));

    public NestedPlanVisitor(ExpressionVisitor2 parent, List<Exception> list) {
        super(parent, list);
    }

    @Override
    public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception {
        if (node instanceof UnionNode) {
            visit(((UnionNode) node).getFirst(), provider, scope);
            visit(((UnionNode) node).getSecond(), provider, scope);
            return;
        }
        (new ScopedNodeVisitor(this, errors, provider, scope))
                .tryVisit(node);
        // Any node that is not a union is taken to be a SelectNode here.
        SelectNode selectNode = (SelectNode) node;
        if (selectNode.getSource() == null)
            return;
        if (selectNode.isDistinct() && selectNode.getColumns().size() == 1 &&
                selectNode.getColumns().get(0) instanceof WildcardColumn) {
            selectNode.setDistinct(false);
            // For example, SELECT DISTINCT * FROM t loses its DISTINCT and gets the shared
            // constant 1 as its column.
            selectNode.setColumn(ONE_CONSTANT);
        }
    }
}
