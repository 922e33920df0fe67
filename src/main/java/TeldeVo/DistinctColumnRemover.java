/*
 * Rewrite pass that runs a DistinctRemovalVisitor on nodes that have a joinable source.
 */
package TeldeVo;

import java.util.List;

/**
 * Visitor pattern to remove Distinct SQL
 * if After the Join all Colums becomes Unique
 */
final class DistinctColumnRemover extends JoinVisitor
{
    public DistinctColumnRemover(DataSourceProvider node, List<Exception> ec)
    {
        super(QueryRewriteKind.RemoveDistinctIfColumnUnique, node, ec);
    }

    @Override
    public void applyJoin(QueryNode node, RewriteScope scope)
    {
        DistinctRemovalVisitor dcN = new DistinctRemovalVisitor(context);
        try
        {
            node.accept(dcN);
        }
        catch (Exception ex)
        {
            // The failure is added to the shared error list instead of being thrown, so the
            // traversal goes on to the other nodes.
            errors.add(ex);
        }
    }

    @Override
    protected boolean shouldVisit(QueryNode node)
    {
        return hasJoinableSource(node);
    }
}
