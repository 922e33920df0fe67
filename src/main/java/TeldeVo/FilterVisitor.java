/*
 * Walks a query, going into both sides of each union, and runs a ScopedNodeVisitor on every other
 * block, treated as a select. A select still without a FROM then has any non-empty GROUP BY and
 * ORDER BY replaced by empty lists, and gets a placeholder table. Nodes that are not blocks are
 * ignored.
 */
package TeldeVo;

import java.util.List;

final class FilterVisitor extends ExpressionVisitor2
{
	public FilterVisitor(ExpressionVisitor2 parent, List<Exception> t)
	{
		super(parent, t);
	}

	public void visit(QueryNode s, DataSourceProvider context, RewriteScope RewriteScope)
		throws Exception
	{
		if (!(s instanceof QueryBlock)) {
			return;
		}
		if ((s instanceof UnionNode)) {
			UnionNode u = (UnionNode)s;
			visit(u.getLeft(), context, RewriteScope);
			visit(u.getRight(), context, RewriteScope);
		}
		else
		{
                    new ScopedNodeVisitor(this, errors, context, RewriteScope).tryVisit(s);

                    // Any block that is not a union must be a SelectNode here, or the cast fails.
                    SelectNode n = (SelectNode)s;
                    if (n.getFrom() != null) {
                        return;
                    }
                    if ((n.getGroupings() != null) && (n.getGroupings().size() > 0)) {
                        n.setGroupBy(new NodeList2<Expression>());
                    }
                    if ((n.getOrderBy() != null) && (n.getOrderBy().size() > 0)) {
                        n.setOrderBy(new NodeList2<OrderItem>());
                    }

                    // A statement without a source gets a placeholder table
                    n.setFrom(FromClause.forTable("#DUMMY").build());
		}
	}
}
