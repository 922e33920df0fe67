/*
 * Rewrites references to select-list aliases in one clause of a query, chosen by the ClauseType
 * given at construction: GROUP BY, ORDER BY or HAVING. visit walks union branches recursively,
 * runs a ScopedNodeVisitor on each select that has a FROM clause, then collects the aliased select
 * items and gives them to the shared AliasMatcher. ExpressionVisitor2.replace then uses the
 * matcher's matches to pick the column references that name one of those items, and apply to put
 * the item's own expression in their place with no alias.
 */
package TeldeVo;

import java.util.List;

public final class ClauseAliasRewriter extends ExpressionVisitor2 {
    
    private final ClauseType clause;
    /**
     * One matcher serves every select this visitor reaches; setSelectItems replaces its item list
     * before each rewrite, so it holds only the current block's aliases.
     */
    private final AliasMatcher matcher;
    
    public ClauseAliasRewriter(ExpressionVisitor2 parent, List<Exception> errors, ClauseType clause) {
        super(parent, errors);
        this.clause = clause;
        this.matcher = new AliasMatcher(this.clause);
    }
    
    @Override
    public void visit(QueryNode n, DataSourceProvider provider, RewriteScope flags) throws Exception {
        if (!(n instanceof QueryBlock)) {
            return;
        }
        // Union branches are visited separately, so each select is rewritten against its own
        // select list.
        if (n instanceof UnionNode) {
            visit(((UnionNode)n).getLeft(), provider, flags);
            visit(((UnionNode)n).getRight(), provider, flags);
            return;
        }
        // Past the union check the node is treated as a SelectNode; selects without a FROM clause
        // get neither the scope visit nor the rewrite.
        SelectNode select = (SelectNode)n;
        if (select.getFrom() == null) {
            return;
        }
        (new ScopedNodeVisitor(this, errors, provider, flags)).tryVisit(n);
        // The scope visitor has already run; these returns skip only the alias rewrite when the
        // chosen clause is empty.
        if (this.clause == ClauseType.GROUPBY && select.getGroupBy().size() == 0) {
            return;
        }
        if (this.clause == ClauseType.ORDERBY && select.getOrderBy().size() == 0) {
            return;
        }
        if (this.clause == ClauseType.HAVING && select.getHaving() == null) {
            return;
        }
        // Only aliased items can be named from another clause, so unaliased columns are not
        // offered to the matcher.
        NodeList2<SelectItem> selectItems = new NodeList2<SelectItem>();
        for (SelectItem item : select.getColumns()) {
            if (item.hasAlias()) {
                selectItems.add(item);
            }
        }
        this.matcher.setSelectItems(selectItems);
        // Each GROUP BY expression is replaced in place, and the list is set back with the
        // existing grouping option.
        if (this.clause == ClauseType.GROUPBY) {
            NodeList2 exprs = select.getGroupBy();
            for (int i = 0; i < exprs.size(); i++) {
                Expression replacement = ExpressionVisitor2.replace((Expression)exprs.get(i), null, this.matcher);
                if (replacement != exprs.get(i)) {
                    exprs.set(i, replacement);
                }
            }
            select.setGroupBy(exprs, select.getGroupingOption());
        }
        if (this.clause == ClauseType.ORDERBY) {
            NodeList2 sortedFields = select.getOrderBy();
            for (int i = 0; i < sortedFields.size(); i++) {
                // OrderItem is rebuilt rather than changed, keeping its direction, null order and
                // collation and swapping only the expression.
                OrderItem sortedField = (OrderItem)sortedFields.get(i);
                Expression sortedField2 = sortedField.getExpression();
                Expression replacement = ExpressionVisitor2.replace(sortedField2, null, this.matcher);
                if (replacement != sortedField2) {
                    sortedFields.set(i, new OrderItem(replacement, sortedField.getDirection(), sortedField.getNullOrder(), sortedField.getCollation()));
                }
            }
            select.setOrderBy(sortedFields);
        }
        if (this.clause == ClauseType.HAVING) {
            // HAVING is a single expression tree; replace returns it changed or not, and the
            // result is cast back to ExprNode.
            Expression condition = select.getHaving();
            Expression replacement = ExpressionVisitor2.replace(condition, null, this.matcher);
            select.setHaving((ExprNode)replacement);
        }
    }
    
    class AliasMatcher implements ValueOperator {
        
        private NodeList2<SelectItem> selectItems;
        private final ClauseType clause;
        
        public void setSelectItems(NodeList2<SelectItem> selectItems) {
            this.selectItems = selectItems;
        }
        
        public AliasMatcher(ClauseType clause) {
            this.clause = clause;
        }
        
        @Override
        public boolean matches(Expression n, Expression context) {
            if (n instanceof ColumnRef && ((context == null && this.clause == ClauseType.GROUPBY) || this.clause == ClauseType.ORDERBY || this.clause == ClauseType.HAVING)) {
                String fieldName = ((ColumnRef)n).getName();
                FromClause table = ((ColumnRef)n).getTable();
                for (SelectItem item : this.selectItems) {
                    String name = item.getAlias();
                    if (table != null) {
                        FromClause itemTable = item.getTable();
                        if (itemTable == null) {
                            continue;
                        }
                        if (!StringUtils.equalsIgnoreCase(table.getName(), itemTable.getName()) || !StringUtils.equalsIgnoreCase(fieldName, item.getColumnName())) {
                            continue;
                        }
                        return true;
                    } else {
                        if (StringUtils.equalsIgnoreCase(name, fieldName)) {
                            return true;
                        }
                        continue;
                    }
                }
            }
            return false;
        }
        
        @Override
        public Expression apply(Expression n, Expression context) {
            String fieldName = ((ColumnRef)n).getName();
            FromClause table = ((ColumnRef)n).getTable();
            for (SelectItem item : this.selectItems) {
                String name = item.getAlias();
                if (table != null) {
                    FromClause itemTable = item.getTable();
                    if (itemTable == null) {
                        continue;
                    }
                    if (!StringUtils.equalsIgnoreCase(table.getName(), itemTable.getName()) || !StringUtils.equalsIgnoreCase(fieldName, item.getColumnName())) {
                        continue;
                    }
                    return new ExpressionBuilder().withExpression(item).withAlias((String)null).build();
                } else {
                    if (StringUtils.equalsIgnoreCase(name, fieldName)) {
                        return new ExpressionBuilder().withExpression(item).withAlias((String)null).build();
                    }
                    continue;
                }
            }
            return n;
        }
    }
    
}
