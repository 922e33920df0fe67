package TeldeVo;

public final class InformationSchemaFilter extends PushdownFilter {
    private static final String[] SCHEMA_COLUMNS = new String[] {
            "TABLE_SCHEMA", "TABLE_NAME", "CONSTRAINT_SCHEMA",
            "REFERENCED_TABLE_SCHEMA", "ROUTINE_SCHEMA", "SPECIFIC_SCHEMA",
            "SPECIFIC_NAME", "db"
    };

    @Override
    protected ResultSource2 adjustPlan(QueryBlock block) {
        PushdownResult result = (PushdownResult) super.adjustPlan(block);
        if (result.getSupport() == PushdownSupport.None) {
            PushdownResult partial = new PushdownResult(PushdownSupport.Partial);
            partial.setFilters(result.getFilters());
            partial.setColumns(result.getColumns());
            partial.setOrdering(result.getOrdering());
            result = partial;
        }
        return result;
    }

    @Override
    protected boolean acceptExpression(Expression expression, PushdownContext context) {
        if (expression instanceof AndNode) {
            if (((AndNode) expression).getLogicalOperator() == LogicalOperator.Or) {
                markUnsupported((Object) expression);
                return false;
            }
            return super.acceptExpression(expression, context);
        }
        if (!(expression instanceof ComparisonNode))
            return super.acceptExpression(expression, context);
        ComparisonNode comparisonNode = (ComparisonNode) expression;
        if (comparisonNode.getLeft() instanceof SelectItem) {
            String str = ((SelectItem) comparisonNode.getLeft()).getName();
            if (comparisonNode.getOperator() == ComparisonOperator.EQUAL && StringUtils.contains(SCHEMA_COLUMNS, str, true))
                return true;
        }
        markUnsupported((Object) expression);
        return false;
    }

    @Override
    protected boolean acceptNegated(Expression expression, PushdownContext context) {
        return false;
    }

    @Override
    protected boolean acceptHaving(ExprNode having, PushdownContext context) {
        if (null == having)
            return true;
        markClauseUnsupported(having, ClauseType.Having);
        return false;
    }

    @Override
    protected boolean acceptSubquery(OrderItem item, PushdownContext context) {
        return false;
    }

    @Override
    protected boolean acceptBlock(JoinEntry entry, PushdownContext context) {
        return false;
    }
}
