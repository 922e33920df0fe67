package TeldeVo;

import java.util.List;

/**
 * This is a way to hold common state while visiting
 * a template node and its subqueries.
 */
public final class ScopedNodeVisitor extends AbstractVisitor {
    private final StatementCallback parent;
    private final List<Exception> errors;
    private final DataSourceProvider scope;
    private RewriteScope currentScope;
    /**
     * Tells the root node, which is only walked, apart from nested subqueries, which are also
     * reported to the parent.
     */
    private boolean firstCall = true;
    
    public ScopedNodeVisitor(StatementCallback parent, List<Exception> errors, DataSourceProvider dataSource, RewriteScope newScope) {
        this.parent = parent;
        this.errors = errors;
        this.scope = dataSource;
        this.currentScope = newScope;
    }
    
    /**
     * Visit errors are collected into errors and not thrown.
     */
    public void tryVisit(QueryNode n) throws ReportException {
        try {
            visitStatement(n);
        } catch (Exception e) {
            errors.add(e);
        }
    }
    
    @Override
    protected SelectItem rewriteSelectItem(SelectItem item) throws Exception {
        if (item instanceof SubqueryItem) {
            QueryBlock q = ((SubqueryHolder)item.getExpression()).getStatement();
            // visitStatement always returns false here, so the original item is always kept.
            if (visitStatement(q)) {
                return new SubqueryItem(item.getName(), item.getAlias(), new SubqueryHolder(q));
            } else {
                return item;
            }
        } else {
            return super.rewriteSelectItem(item);
        }
    }

    @Override
    protected boolean visitStatement(QueryNode node) throws Exception {
        // The first node is the one being visited; later ones are nested and reported to the parent.
        RewriteScope savedScope = currentScope;
        if (firstCall) {
            firstCall = false;
        } else {
            // The scope is entered per nested node and restored once that node has been walked.
            currentScope = RewriteScope.enter(currentScope, node);
            parent.apply(node, scope, currentScope);
        }
        try {
            super.visitStatement(node);
        } finally {
            currentScope = savedScope;
        }
        return false;
    }
}
