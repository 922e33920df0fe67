package TeldeVo;

import java.util.List;

/**
 * Applies the DISTINCT FROM rewrite to the supported statement kinds.
 */
public final class DistinctFromChecker extends JoinVisitor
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
        super(QueryRewriteKind.DistinctFrom, schemaProvider, errorTracker);
    }

    /**
     * Applies the rewrite to the statement; any error is added to the error list.
     *
     * @param statement the statement of the select.
     * @param scope     the rewrite scope
     */
    @Override
    public void applyJoin(QueryNode statement, RewriteScope scope)
    {
        // Errors are collected rather than thrown so one failed rewrite does not stop the visit.
        try
        {
            DistinctRewriter converter = new DistinctRewriter();
            QueryNodeHolder rtb = new QueryNodeHolder(statement);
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
    protected boolean shouldVisit(QueryNode parseData)
    {
        // Only these statement kinds get the DISTINCT FROM rewrite.
        return parseData instanceof SelectNode ||
               parseData instanceof QueryBlock ||
               parseData instanceof UnionNode;
    }
}
