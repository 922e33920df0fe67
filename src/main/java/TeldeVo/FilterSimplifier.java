/*
 * Rewrites a query's WHERE clause by dropping IN tests whose subquery selects the same-named
 * column from the same catalog, schema and table as the outer FROM, with no WHERE, grouping, limit
 * or offset. simplifyNode walks AND nodes recursively and builds a new node only when one side
 * changed, returning null when a whole branch disappears. visit stores the result only when its
 * reference differs from the original, so an untouched query keeps its WHERE object.
 */
package TeldeVo;

import java.util.List;

public final class FilterSimplifier extends ExpressionVisitor2
{

    public FilterSimplifier(ExpressionVisitor2 parent, List<Exception> errors)
    {
        super(parent, errors);
    }

    @Override
    public void visit(QueryNode q, DataSourceProvider provider, RewriteScope context)
        throws Exception
    {
        // A null WHERE passes through simplifyNode unchanged, because null matches none of its
        // instanceof tests.
        ExprNode filter = q.getWhere();
        ExprNode result = simplifyNode(filter, q.getFrom());
        if(result != filter)
            q.setWhere(result);
    }

    private ExprNode simplifyNode(ExprNode node, FromClause from)
    {
        if(node instanceof AndNode)
        {
            AndNode an = (AndNode)node;
            // AndNodes carrying any other operator are returned as they are, so an IN test beneath
            // them is kept.
            if(an.getOperator() == LogicalOperator.And)
            {
                Expression originalLeft = an.getLeft();
                Expression originalRight = an.getRight();
                Expression left = originalLeft;
                Expression right = originalRight;
                if(originalLeft instanceof ExprNode)
                    left = simplifyNode((ExprNode)originalLeft, from);
                if(originalRight instanceof ExprNode)
                    right = simplifyNode((ExprNode)originalRight, from);
                boolean modified = false;
                if(left != originalLeft)
                    modified = true;
                if(right != originalRight)
                    modified = true;
                // Example: for "a = 1 AND x IN (SELECT x FROM T)" with outer FROM T, the right
                // side becomes null and the left side is returned alone; if both sides vanish the
                // whole AND becomes null. When neither side changed, control reaches the final
                // return with the same node.
                if(modified)
                    if(left == null && right == null)
                        return null;
                    else
                    if(left == null)
                        return (ExprNode)right;
                    else
                    if(right == null)
                        return (ExprNode)left;
                    else
                        return new AndNode(left, an.getOperator(), right);
            }
        } else
        if(node instanceof ComparisonNode && isRedundantIn((ComparisonNode)node, from))
            return null;
        // A redundant IN test that is the whole WHERE also yields null here, and visit then stores
        // null as the WHERE.
        return node;
    }

    // True for "col IN (SELECT col FROM <same table>)" without filters, groupings or limits.
    private boolean isRedundantIn(ComparisonNode node, FromClause topFrom)
    {
        if(node != null && node.getComparison() == ComparisonOperator.IN)
            if(node.getLeftOperand() instanceof ColumnRef && (node.getRightOperand() instanceof SubqueryHolder))
            {
                ColumnRef col = (ColumnRef)node.getLeftOperand();
                QueryBlock subquery = ((SubqueryHolder)node.getRightOperand()).getSubquery();
                if(subquery.getWhere() != null)
                    return false;
                if(subquery.getGroupings() != null && subquery.getGroupings().size() > 0)
                    return false;
                if(subquery.getLimit() > 0)
                    return false;
                if(subquery.getOffset() > 0)
                    return false;
                NodeList2 items = subquery.getSelectItems();
                if(items == null || items.size() != 1)
                    return false;
                // Only the column's name is compared with the select item's name; any qualifier on
                // the column is not consulted.
                if(!StringUtils.textEquals(col.getColumnName(), ((SelectItem)items.get(0)).getItemName()))
                    return false;
                if(sameTableIdentity(topFrom, subquery.getFrom()))
                    return true;
            } else
            {
                return false;
            }
        return false;
    }

    /**
     * Null on either side counts as a different table.
     */
    private boolean sameTableIdentity(FromClause fc1, FromClause fc2)
    {
        if(fc1 == null || fc2 == null)
            return false;
        if(!StringUtils.textEquals(fc1.getCatalog(), fc2.getCatalog()))
            return false;
        if(!StringUtils.textEquals(fc1.getSchema(), fc2.getSchema()))
            return false;
        return StringUtils.textEquals(fc1.getTable(), fc2.getTable());
    }
}
