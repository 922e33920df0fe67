package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds to WHERE the conditions that follow from it and the join conditions: when a = b must hold
 * (an equality of the ON condition of an inner join, or of WHERE) and WHERE says a = v for a
 * value v, it adds b = v, which the table of b can then be read with. Equalities of outer joins
 * are not used, as they need not hold for the rows an outer join fills with nulls.
 */
class JoinCriteriaPropagator extends ExpressionVisitor2
{
	public JoinCriteriaPropagator(ExpressionVisitor2 parent, List<Exception> errors)
	{
		super(parent, errors);
	}

	@Override
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		SelectNode select = selectOf(node, provider, scope);
		if (select == null)
			return;
		List<ComparisonNode> equalities = new ArrayList<ComparisonNode>();
		List<ComparisonNode> values = new ArrayList<ComparisonNode>();
		NodeList2<ComparisonNode> pairs = new NodeList2<ComparisonNode>();
		NodeList2<ExprNode> rest = new NodeList2<ExprNode>();
		// WHERE is split into its conjuncts. Column-to-column comparisons count as equalities, and
		// column = literal or parameter counts as a known value.
		splitPredicates(select.getWhere(), pairs, rest);
		equalities.addAll(pairs);
		for (ExprNode e : rest)
		{
			if (isColumnComparison(e))
				equalities.add((ComparisonNode)e);
			else if (valueOf(e) != null)
				values.add((ComparisonNode)e);
		}
		// Only inner, cross and comma joins add their ON equalities. Outer joins are skipped, as
		// their rows may be null-filled.
		for (FromClause f : select.getFromClauses())
			innerJoinEqualities(f, equalities);
		ExprNode where = select.getWhere();
		// An index loop, because values grows inside it and each added b = v is propagated again.
		// With a = 5, a = b and b = c this adds b = 5, then c = 5.
		for (int i = 0; i < values.size(); i++)
		{
			ComparisonNode known = values.get(i);
			ColumnRef column = (ColumnRef)known.getLeft();
			for (ComparisonNode eq : equalities)
			{
				// The casts rely on every equality holding a column on both sides.
				ColumnRef other = ColumnRef.isSame(column, (ColumnRef)eq.getLeft()) ? (ColumnRef)eq.getRight()
					: ColumnRef.isSame(column, (ColumnRef)eq.getRight()) ? (ColumnRef)eq.getLeft() : null;
				// A column that already has a value is skipped. This stops duplicates and ends the
				// propagation.
				if (other == null || hasValue(values, other))
					continue;
				// The added condition shares the right-hand literal or parameter node with the
				// known one.
				ComparisonNode added = new ComparisonNode(other, ComparisonOperator.EQUAL, known.getRight());
				values.add(added);
				where = combine(where, added);
			}
		}
		select.setWhere(where);
	}

	// The equalities of columns in the ON conditions of the inner joins of an entry.
	private static void innerJoinEqualities(FromClause f, List<ComparisonNode> equalities)
	{
		// Walks the chain of joined tables; nested entries are searched before the join that
		// follows them.
		for (; f != null; f = f.getJoin() != null ? f.getJoin().getTable() : null)
		{
			if (f.isNested())
				innerJoinEqualities(f.getNested(), equalities);
			JoinEntry j = f.getJoin();
			if (j == null || (j.getType() != JoinType.INNER && j.getType() != JoinType.CROSS && j.getType() != JoinType.COMMA))
				continue;
			NodeList2<ComparisonNode> pairs = new NodeList2<ComparisonNode>();
			NodeList2<ExprNode> rest = new NodeList2<ExprNode>();
			splitPredicates(j.getCondition(), pairs, rest);
			equalities.addAll(pairs);
			for (ExprNode e : rest)
				if (isColumnComparison(e))
					equalities.add((ComparisonNode)e);
		}
	}

	// The value of a condition column = value (a literal or a parameter), or null.
	private static Expression valueOf(ExprNode e)
	{
		if (!(e instanceof ComparisonNode) || ((ComparisonNode)e).getOperator() != ComparisonOperator.EQUAL)
			return null;
		ComparisonNode c = (ComparisonNode)e;
		if (!(c.getLeft() instanceof ColumnRef))
			return null;
		// Only a literal or a parameter counts as a value; a column compared with any other
		// expression gives null.
		return c.getRight() instanceof ValueNode || c.getRight() instanceof ParameterItem ? c.getRight() : null;
	}

	private static boolean hasValue(List<ComparisonNode> values, ColumnRef column)
	{
		for (ComparisonNode c : values)
			if (ColumnRef.isSame(column, (ColumnRef)c.getLeft()))
				return true;
		return false;
	}
}
