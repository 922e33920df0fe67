package TeldeVo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns a semi join written as EXISTS and an anti join written as NOT EXISTS into IN and NOT IN
 * of a subquery that does not depend on the enclosing row, so the engine runs it once:
 * EXISTS (SELECT ... FROM s WHERE s.k = o.k AND p) becomes
 * (o.k IS NOT NULL AND o.k IN (SELECT s.k FROM s WHERE p AND s.k IS NOT NULL)), and NOT EXISTS
 * becomes (o.k IS NULL OR o.k NOT IN (...)); both are true or false as EXISTS is. Only a
 * subquery of plain rows (no grouping, aggregate, DISTINCT, LIMIT or UNION) whose WHERE refers to
 * the enclosing query in exactly one equality of columns is rewritten.
 */
class ExistsWrapper extends ExpressionVisitor2
{
	private final QueryRewriteKind kind;

	public ExistsWrapper(QueryRewriteKind kind, ExpressionVisitor2 parent, List<Exception> errors)
	{
		super(parent, errors);
		this.kind = kind;
	}

	@Override
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		// Any other rewrite kind leaves the query unchanged.
		if (kind != QueryRewriteKind.SemiAntiJoinEXISTS)
			return;
		SelectNode select = selectOf(node, provider, scope);
		// Nothing to rewrite when no SELECT is found.
		if (select == null)
			return;
		// Only the WHERE of this select is rewritten.
		select.setWhere(rewrite(select.getWhere(), provider));
	}

	private ExprNode rewrite(ExprNode e, DataSourceProvider provider) throws Exception
	{
		if (e instanceof AndNode)
		{
			AndNode a = (AndNode)e;
			// AndNode also carries OR. Rewriting under either is allowed, since each rewritten
			// EXISTS is true exactly when the original is.
			ExprNode l = rewrite(SqlParser.toCondition(a.getLeft()), provider);
			ExprNode r = rewrite(SqlParser.toCondition(a.getRight()), provider);
			// The original node is returned when neither side changed.
			return l == a.getLeft() && r == a.getRight() ? e : new AndNode(l, a.getOperator(), r);
		}
		// NOT EXISTS is checked before plain NOT, so it becomes the NOT IN form rather than NOT
		// around an IN.
		if (e instanceof NegationNode && ((NegationNode)e).getOperand() instanceof ExistsNode)
		{
			ExprNode in = semiJoin((ExistsNode)((NegationNode)e).getOperand(), true, provider);
			// An EXISTS that cannot be rewritten is kept as it is.
			return in != null ? in : e;
		}
		if (e instanceof NegationNode)
		{
			// Any other negation is rewritten inside and wrapped again only if its operand
			// changed.
			ExprNode o = rewrite(SqlParser.toCondition(((NegationNode)e).getOperand()), provider);
			return o == ((NegationNode)e).getOperand() ? e : new NegationNode(o);
		}
		if (e instanceof ExistsNode)
		{
			ExprNode in = semiJoin((ExistsNode)e, false, provider);
			return in != null ? in : e;
		}
		return e;
	}

	// The IN form of an EXISTS, or null when it cannot be rewritten.
	private static ExprNode semiJoin(ExistsNode exists, boolean negated, DataSourceProvider provider) throws Exception
	{
		// Only a plain SELECT is rewritten; a UNION or other query form is left alone.
		if (!(exists.getQuery() instanceof SelectNode))
			return null;
		SelectNode sub = (SelectNode)exists.getQuery();
		// Grouping, HAVING, DISTINCT, LIMIT or OFFSET change which rows exist, so such subqueries
		// are skipped; a negative limit means none.
		if (sub.getFromClauses().isEmpty() || !sub.getGroupBy().isEmpty() || sub.getHaving() != null || sub.isDistinct()
			|| sub.getLimit() >= 0 || sub.getOffset() > 0)
			return null;
		// An aggregate yields a row even over no rows, so EXISTS would always be true and could
		// not become IN.
		for (SelectItem item : sub.getColumns())
			if (ExpressionEvaluator.hasAggregate(item))
				return null;
		Set<String> names = new HashSet<String>();
		Set<String> columns = new HashSet<String>();
		// Collects the names and columns of every source after joins are flattened, to tell the
		// subquery's own columns from the enclosing query's.
		for (FromClause f : QueryAnalyzer.analyze(sub, new JoinFlatteningRewriter(true)))
		{
			// Lower-cased so that names match regardless of case.
			if (f.getDisplayName() != null)
				names.add(f.getDisplayName().toLowerCase());
			if (f.isDerived())
			{
				for (SelectItem item : f.getSubquery().getColumns())
					columns.add(item.d().toLowerCase());
			}
			else if (f.s() && provider != null)
			{
				// A table's columns come from the provider. A source that is neither derived nor
				// such a table, or a missing provider, ends the rewrite.
				for (ColumnDefinition2 c : provider.getColumns(f.getCatalog(), f.getSchema(), f.getName()))
					columns.add(c.getName().toLowerCase());
			}
			else
				return null;
		}
		NodeList2<ComparisonNode> pairs = new NodeList2<ComparisonNode>();
		NodeList2<ExprNode> rest = new NodeList2<ExprNode>();
		splitPredicates(sub.getWhere(), pairs, rest);
		ColumnRef inner = null;
		ColumnRef outer = null;
		ExprNode where = null;
		// The pairs come before the rest in this list, so the first qualifying column equality
		// among them becomes the key.
		for (ExprNode e : conjuncts(pairs, rest))
		{
			// Only the first equality of an inner and an outer column is taken. A second one falls
			// through and, since it holds an outer column, ends the rewrite.
			if (isColumnComparison(e) && inner == null)
			{
				ColumnRef l = (ColumnRef)((ComparisonNode)e).getLeft();
				ColumnRef r = (ColumnRef)((ComparisonNode)e).getRight();
				if (isInner(l, names, columns) && isOuter(r, names, columns))
				{
					inner = l;
					outer = r;
					continue;
				}
				if (isInner(r, names, columns) && isOuter(l, names, columns))
				{
					inner = r;
					outer = l;
					continue;
				}
			}
			// Every other condition must use only the subquery's columns; an outer reference or a
			// nested subquery stops the rewrite.
			if (!innerOnly(e, names, columns))
				return null;
			where = combine(where, e);
		}
		// Without a correlating equality the EXISTS is left as it is.
		if (inner == null)
			return null;
		// The new subquery selects only the inner key, over the same sources.
		SelectNode in = new SelectNode(sub.getVisitor());
		in.getColumns().add(inner);
		in.setFromClauses(sub.getFromClauses());
		// Inner nulls are dropped so that NOT IN never meets a null and turns unknown.
		in.setWhere(combine(where, new ComparisonNode(inner, ComparisonOperator.IS_NOT, new ValueNode(ValueHolder.empty()))));
		in.setMarked(true);
		// A null outer key matches no inner row, so EXISTS is false and NOT EXISTS true. The IS
		// test gives that where IN alone would give unknown.
		ComparisonNode test = new ComparisonNode(outer, negated ? ComparisonOperator.IS : ComparisonOperator.IS_NOT, new ValueNode(ValueHolder.empty()));
		ComparisonNode member = new ComparisonNode(outer, negated ? ComparisonOperator.NOT_IN : ComparisonOperator.IN, new SubqueryHolder(in));
		return new AndNode(test, negated ? LogicalOperator.Or : LogicalOperator.And, member);
	}

	private static NodeList2<ExprNode> conjuncts(NodeList2<ComparisonNode> pairs, NodeList2<ExprNode> rest)
	{
		NodeList2<ExprNode> all = new NodeList2<ExprNode>(pairs);
		all.addAll(rest);
		return all;
	}

	// A column of the subquery's sources: qualified by one of their names, or named like one of
	// their columns.
	private static boolean isInner(ColumnRef c, Set<String> names, Set<String> columns)
	{
		// A qualifier that has a schema is never counted as inner.
		if (c.getTable() != null)
			return c.getTable().getSchema() == null && names.contains(c.getTable().getName().toLowerCase());
		// An unqualified column is inner when any source has a column of that name, even if the
		// enclosing query has one too.
		return columns.contains(c.getName().toLowerCase());
	}

	// A column of the enclosing query: qualified by a name the subquery does not have, or named
	// like none of its columns.
	private static boolean isOuter(ColumnRef c, Set<String> names, Set<String> columns)
	{
		// Unlike isInner, the schema is not looked at: any qualifier not among the sources' names
		// counts as outer.
		if (c.getTable() != null)
			return !names.contains(c.getTable().getName().toLowerCase());
		return !columns.contains(c.getName().toLowerCase());
	}

	// True when every column of the condition is the subquery's own and it holds no subquery.
	private static boolean innerOnly(Expression e, Set<String> names, Set<String> columns)
	{
		// A nested subquery could refer to the enclosing query, so any such subquery stops the
		// rewrite.
		if (e instanceof SubqueryHolder || e instanceof ExistsNode || e instanceof SubqueryItem)
			return false;
		if (e instanceof ColumnRef && !isInner((ColumnRef)e, names, columns))
			return false;
		// Checked recursively; null children are skipped.
		for (Expression child : e.getChildren())
			if (child != null && !innerOnly(child, names, columns))
				return false;
		return true;
	}
}
