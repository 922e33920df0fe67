package TeldeVo;

import java.util.List;

/**
 * Base class for the visitor objects that apply join transformations to query
 * nodes.
 */
abstract class JoinVisitor
{
    // Attributes.
    protected final QueryRewriteKind             joinType;
    protected final DataSourceProvider context;
    protected final List<Exception>        errors;

    /**
     * Creates a new instance.
     *
     * @param joinType join type.
     * @param context metadata context.
     * @param errors list to hold exceptions generated during execution.
     */
    protected JoinVisitor(
        QueryRewriteKind             joinType,
        DataSourceProvider context,
        List<Exception>        errors)
    {
        this.joinType = joinType;
        this.context  = context;
        this.errors   = errors;
    }

    /**
     * Visits the specified node to apply the join transformation.
     *
     * @param node node to visit.
     */
    public void visit(QueryNode node)
    {
        // Subclasses decide which nodes are eligible; an ineligible node is returned untouched,
        // and no scope is built for it.
        if (!shouldVisit(node))
        {
            return;
        }

        // The scope is built from the node just before the subclass applies the rewrite.
        RewriteScope scope = RewriteScope.of(node);

        applyJoin(node, scope);
    }

    /**
     * Applies the join transformation to the specified node.
     *
     * @param node node to process.
     * @param scope scope of the node.
     */
    public abstract void applyJoin(QueryNode node, RewriteScope scope);

    /**
     * Indicates if the visitor should continue processing the node.
     *
     * @param node the node to process.
     */
    protected abstract boolean shouldVisit(QueryNode node);

    /**
     * Indicates if the node is a query block with sources and a target.
     *
     * @param  n node to test.
     *
     * @return <b>true</b> if the node is accepted by the visitor.
     */
    protected static boolean hasJoinableSource(QueryNode n)
    {
        // Non-QueryBlock nodes are rejected before getSources or getTarget is called.
        if (!(n instanceof QueryBlock))
        {
            return false;
        }

        boolean result = true;

        if (n.getSources().size() == 0)
        {
            result = false;
        }

        if (n.getTarget() == null)
        {
            result = false;
        }

        return result;
    }

    /**
     * Indicates if the node is an update target.
     *
     * @param  n node to test.
     *
     * @return <b>true</b> if the node is an update target.
     */
    protected static boolean isUpdateTarget(QueryNode n)
    {
        // Accepts only update, delete and insert blocks; every other node returns false.
        if (!(n instanceof UpdateStatement) &&
            !(n instanceof DeleteStatement) &&
            !(n instanceof InsertStatement))
        {
            return false;
        }

        boolean result = true;

        // An insert may have no sources, while an update or delete needs at least one; every kind
        // needs a target.
        if ((n.getSources().size() == 0) && !(n instanceof InsertStatement))
        {
            result = false;
        }

        if (n.getTarget() == null)
        {
            result = false;
        }

        return result;
    }

    /**
     * Returns the specified join type.
     *
     * @return the specified join type.
     */
    public QueryRewriteKind getJoinType()
    {
        return joinType;
    }
}
