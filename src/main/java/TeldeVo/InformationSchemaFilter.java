package TeldeVo;

/**
 * Decides what of a SELECT of an INFORMATION_SCHEMA table the daemon's information schema is
 * given: equalities on the schema and name columns, joined by AND. Everything else stays with the
 * engine.
 */
public final class InformationSchemaFilter extends FilterVisitorBase {
    /**
     * An equality is handed over only when its column is one of these.
     */
    private static final String[] SCHEMA_COLUMNS = new String[] {
            "TABLE_SCHEMA", "TABLE_NAME", "CONSTRAINT_SCHEMA",
            "REFERENCED_TABLE_SCHEMA", "ROUTINE_SCHEMA", "SPECIFIC_SCHEMA",
            "SPECIFIC_NAME", "db"
    };

    /** The query is never refused whole: at worst it is taken in part, the rest left to the engine. */
    @Override
    protected RewritePlan a(QueryBlock block) {
        setRewriteMode(RewriteMode.Partial);
        return super.a(block);
    }

    @Override
    protected boolean acceptExpression(Expression expression, RewriteState context) {
        // An OR is recorded as unsupported and refused; an AND goes to the base visitor, which
        // checks its operands.
        if (expression instanceof AndNode) {
            if (((AndNode) expression).getOperator() == LogicalOperator.Or) {
                recordUnsupported(expression, ClauseKind.Where);
                return false;
            }
            return super.acceptExpression(expression, context);
        }
        // Other expressions that are not comparisons are left to the base visitor.
        if (!(expression instanceof ComparisonNode))
            return super.acceptExpression(expression, context);
        ComparisonNode comparisonNode = (ComparisonNode) expression;
        // Only "column = value" with a listed column on the left is accepted. Any other operator,
        // column or shape is recorded as unsupported.
        if (comparisonNode.getLeft() instanceof SelectItem) {
            String str = ((SelectItem) comparisonNode.getLeft()).getName();
            if (comparisonNode.getOperator() == ComparisonOperator.EQUAL && StringUtils.contains(SCHEMA_COLUMNS, str, true))
                return true;
        }
        recordUnsupported(expression, ClauseKind.Where);
        return false;
    }

    /**
     * A negation is never accepted.
     */
    protected boolean acceptNegated(Expression expression, RewriteState context) {
        return false;
    }

    @Override
    protected boolean acceptClause(ExprNode having, RewriteState context) {
        // A missing HAVING passes; any HAVING is recorded as unsupported and stays with the
        // engine.
        if (null == having)
            return true;
        recordUnsupported(having, ClauseKind.Having);
        return false;
    }

    @Override
    protected boolean acceptOrderItem(OrderItem item, RewriteState context) {
        // ORDER BY is never taken over.
        return false;
    }

    /**
     * Join entries are never taken over.
     */
    protected boolean acceptBlock(JoinEntry entry, RewriteState context) {
        return false;
    }

    @Override
    protected int promptTypeFor(ColumnDefinition2 column) {
        return 0;
    }

    @Override
    protected boolean isIgnored(ColumnDefinition2 column) {
        return false;
    }
}
