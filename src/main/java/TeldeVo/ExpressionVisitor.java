package TeldeVo;

import java.util.List;

class ExpressionVisitor extends ExpressionVisitor2 {

    public ExpressionVisitor(ExpressionVisitor2 parent, List<Exception> errors) {
        super(parent, errors);
    }
    
    @Override
    public void visit(QueryNode node, DataSourceProvider dataSource, RewriteScope newScope) throws Exception {
        if (!(node instanceof QueryBlock)) {
            return;
        }
        if (node instanceof UnionNode) {
            visit(((UnionNode) node).getLeft(), dataSource, newScope);
            visit(((UnionNode) node).getRight(), dataSource, newScope);
        } else {
            // Any QueryBlock that is not a union is assumed to be a SelectNode, and the
            // cast fails otherwise.
            SelectNode n = (SelectNode) node;
            ScopedNodeVisitor calc = new ScopedNodeVisitor(this, errors, dataSource, newScope);
            // Errors raised while visiting are collected into errors and not thrown.
            calc.tryVisit(n);
            // A single empty IdPromptValues item is dropped.
            if (n.getGroupBy() != null) {
                if (n.getGroupBy().size() == 1 && n.getGroupBy().get(0) instanceof IdPromptValues) {
                    if (((IdPromptValues) n.getGroupBy().get(0)).getValues().length == 0) {
                        n.getGroupBy().clear();
                    }
                }
            }
        }
    }
}
