package TeldeVo;

import java.util.List;

/**
 * Rewrites JOIN clauses with multiple tables in the FROM list to explicit joins.
 */
public class JoinRewriter2 extends ExpressionVisitor2
{
	private JoinType joinType;

	public JoinRewriter2(ExpressionVisitor2 parent, List<Exception> errors, JoinType joinType)
	{
		super(parent, errors);
		this.joinType = joinType;
	}

	@Override
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		if (!(node instanceof QueryBlock))
		{
			return;
		}
		// Each side of a union is rewritten on its own.
		if (node instanceof UnionNode)
		{
			visit(((UnionNode)node).getLeft(), provider, scope);
			visit(((UnionNode)node).getRight(), provider, scope);
			return;
		}
		SelectNode select = (SelectNode)node;
		// Inner scopes are visited before the shape check, so they are rewritten even when this
		// select has only one table.
		new ScopedNodeVisitor(this, errors, provider, scope).tryVisit(select);
		if (!SqlShapeUtils.isMultiTableJoin(select))
		{
			return;
		}
		NodeList2 fromClauses = select.getFromClauses();
		// The where clause is saved here and set again after the from list is replaced, so the
		// rewrite keeps the original filter.
		ExprNode whereClause = node.getWhereClause();
		FromClause right = (FromClause)fromClauses.get(fromClauses.size()-1);
		// The joins are folded from right to left. For tables A, B and C, this builds join(B, C)
		// first and then join(A, that result).
		for (int i = fromClauses.size()-1; i >= 1; i--)
		{
			/* For outer joins, copy a cross join right hand side before
			 * joining it to the left hand side.
			 */
			FromClause left = (FromClause)fromClauses.get(i-1);
			boolean needsOnCondition = (joinType == JoinType.LEFT || joinType == JoinType.RIGHT || joinType == JoinType.FULL);
			if (right.isCrossJoin() && needsOnCondition)
			{
				right = FromClause.builder(right).build();
			}
			right = ExpressionVisitor2.join(left, right, joinType, false, false, null);
		}
		NodeList2 temp = new NodeList2();
		temp.add(right);
		select.setFromClauses(temp);
		select.setWhereClause(whereClause);
	}
}
