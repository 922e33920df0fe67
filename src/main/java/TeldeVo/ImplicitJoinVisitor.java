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
        JoinOption             joinType,
        DataSourceProvider context,
        List<Exception>        errors)
    {
        super(joinType, context, errors);
    }

    // JoinVisitor method implementation.
    @Override
    public void applyJoin(QueryNode node, RewriteScope scope)
    {
        // Stays null for any join option other than the four implicit ones, and the node is then
        // left unchanged.
        JoinRewriter2 rewriter = null;

        if (JoinOption.ImplicitCrossJoin == joinType)
        {
            // A cross join is given no inner JoinRewriter, whereas the natural, comma and inner
            // joins each get one.
            rewriter = new JoinRewriter2(null, errors, JoinKind.CROSS);
        }
        else if (JoinOption.ImplicitNaturalJoin == joinType)
        {
            rewriter = new JoinRewriter2(
                new JoinRewriter(null, errors),
                errors,
                JoinKind.NATURAL);
        }
        else if (JoinOption.ImplicitCommaJoin == joinType)
        {
            rewriter = new JoinRewriter2(
                new JoinRewriter(null, errors),
                errors,
                JoinKind.COMMA);
        }
        else if (JoinOption.ImplicitInnerJoin == joinType)
        {
            rewriter = new JoinRewriter2(
                new JoinRewriter(null, errors),
                errors,
                JoinKind.INNER);
        }

        if (rewriter == null)
        {
            return;
        }

        // The cast holds because shouldVisit admits only QueryBlock nodes that have sources and a
        // target.
        rewriter.apply((QueryBlock)node, context, scope);
    }

    // JoinVisitor method implementation.
    @Override
    protected boolean shouldVisit(QueryNode node)
    {
        // Only a QueryBlock with at least one source and a non-null target is rewritten.
        return hasJoinableSource(node);
    }
}
