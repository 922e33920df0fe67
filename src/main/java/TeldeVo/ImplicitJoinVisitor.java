/*
 * Rewrites a query block that uses implicit join syntax by choosing a join rewriter from the
 * configured join type. The base class's visit calls applyJoin only after shouldVisit accepts the
 * node.
 */
package TeldeVo;

import java.util.List;

/**
 * Visits a query which uses the implicit join syntax.
 */
final class ImplicitJoinVisitor extends JoinVisitor
{
    /**
     * Creates a new instance.
     *
     * @param joinType implicit join type.
     * @param context metadata context.
     * @param errors error list.
     */
    public ImplicitJoinVisitor(
        QueryRewriteKind             joinType,
        DataSourceProvider context,
        List<Exception>        errors)
    {
        super(joinType, context, errors);
    }

    // JoinVisitor method implementation.
    @Override
    public void applyJoin(QueryNode node, RewriteScope scope)
    {
        JoinRewriter2 rewriter = null;

        // Cross joins get no inner JoinRewriter. Natural, comma and inner joins wrap one, and all
        // four pass the shared error list.
        if (QueryRewriteKind.ImplicitCrossJoin == joinType)
        {
            rewriter = new JoinRewriter2(null, errors, JoinType.CROSS);
        }
        else if (QueryRewriteKind.ImplicitNaturalJoin == joinType)
        {
            rewriter = new JoinRewriter2(
                new JoinRewriter(null, errors),
                errors,
                JoinType.NATURAL);
        }
        else if (QueryRewriteKind.ImplicitCommaJoin == joinType)
        {
            rewriter = new JoinRewriter2(
                new JoinRewriter(null, errors),
                errors,
                JoinType.COMMA);
        }
        else if (QueryRewriteKind.ImplicitInnerJoin == joinType)
        {
            rewriter = new JoinRewriter2(
                new JoinRewriter(null, errors),
                errors,
                JoinType.INNER);
        }

        // Any other join type leaves the node unchanged.
        if (rewriter == null)
        {
            return;
        }

        // The cast holds when called through visit, because hasJoinableSource accepts only a
        // QueryBlock with at least one source and a target.
        rewriter.rewrite((QueryBlock)node, context, scope);
    }

    // JoinVisitor method implementation.
    @Override
    protected boolean shouldVisit(QueryNode node)
    {
        // Nodes that are not such blocks are skipped without recording an error.
        return hasJoinableSource(node);
    }
}
