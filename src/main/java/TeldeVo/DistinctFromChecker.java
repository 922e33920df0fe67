package TeldeVo;

import java.util.List;

/**
 * Applies the DISTINCT FROM rewrite to the supported statement kinds.
 */
public final class DistinctFromChecker extends RewriteVisitor
{
    // ##################################################################################################
    // #  Public Methods
    // ##################################################################################################

    /**
     * Constructor.
     * 
     * @param schemaProvider	provider for requested schema information.
     * @param errorTracker      the list with errors.
     */
    public DistinctFromChecker(final DataSourceProvider schemaProvider, final List<Exception> errorTracker)
    {
        super(RewriteRule.DistinctFrom, schemaProvider, errorTracker);
    }

    /**
     * Applies the rewrite to the statement; any error is added to the error list.
     *
     * @param statement the statement of the select.
     * @param scope     the rewrite scope
     */
    @Override
    public void applyJoin(Statement statement, RewriteScope scope)
    {
        // Errors are collected rather than thrown so one failed rewrite does not stop the visit.
        try
        {
            DistinctRewriter converter = new DistinctRewriter();
            StatementNode rtb = new StatementNode(statement);
            converter.rewrite(rtb);
        }
        catch (Exception e)
        {
            errors.add(e);
        }
    }

    /**
     * Returns whether the given element is one of the supported statement kinds.
     *
     * @param parseData the current parse data element.
     * @return true for supported elements.
     */
    @Override
    protected boolean shouldVisit(Statement parseData)
    {
        // Only these statement kinds get the DISTINCT FROM rewrite.
        return parseData instanceof SelectQuery ||
               parseData instanceof NestedQuery ||
               parseData instanceof JoinClause ||
               parseData instanceof ExtendedStatement ||
               parseData instanceof CompoundQuery;
    }
}
