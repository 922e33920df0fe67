package TeldeVo;

import java.util.List;

/**
 * A rewrite worker: one pass over a statement (visit), chained to the worker it was made with
 * (its parent), with the errors of the pass collected in a list shared by the chain. rewrite runs
 * the worker and then its parent; apply, which nested statements are handed to, runs the worker
 * alone. The static helpers replace expressions and joins in a statement's tree.
 */
public abstract class ExpressionVisitor2 implements StatementCallback
{
	protected final ExpressionVisitor2 parent;
	protected final List<Exception> errors;

	public ExpressionVisitor2(ExpressionVisitor2 parent, List<Exception> errors)
	{
		this.parent = parent;
		this.errors = errors;
	}

	/**
	 * The worker's pass over a statement; it changes the statement in place. Nothing here.
	 */
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
	}

	/**
	 * The SELECT a worker's pass works on, after the statements nested in it have had the pass:
	 * each side of a UNION gets the pass on its own, and a statement that is neither gives null
	 * too.
	 */
	protected SelectNode selectOf(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		// Each side of a UNION gets this worker's own pass, and null tells the caller there is no
		// single SELECT to work on.
		if (node instanceof UnionNode)
		{
			visit(((UnionNode)node).getLeft(), provider, scope);
			visit(((UnionNode)node).getRight(), provider, scope);
			return null;
		}
		if (!(node instanceof SelectNode))
			return null;
		// Statements nested in the SELECT get the pass first, so the caller sees them already
		// rewritten.
		new ScopedNodeVisitor(this, errors, provider, scope).tryVisit((SelectNode)node);
		return (SelectNode)node;
	}

	/**
	 * Runs the worker's pass alone, for a statement nested in the one rewritten.
	 */
	@Override
	public void apply(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		visit(node, provider, scope);
	}

	/**
	 * Runs the worker's pass and then its parent's chain; an error ends the pass it came from
	 * and goes into the error list.
	 */
	public void rewrite(QueryNode node, DataSourceProvider provider, RewriteScope scope)
	{
		// An error in this pass is recorded and does not stop the parent's chain, which runs in
		// any case.
		try
		{
			visit(node, provider, scope);
		}
		catch (Exception e)
		{
			errors.add(e);
		}
		if (parent != null)
			parent.rewrite(node, provider, scope);
	}

	// ------------------------------------------------------------------ expressions

	/**
	 * The expression with each node the operator matches replaced by what the operator makes of
	 * it. Nodes are matched from the top down; the operator gets the node that holds the one it
	 * looks at, null at the top. Subqueries are not looked into. A node is rebuilt only when a
	 * part of it changed, so an unchanged expression comes back as the same object.
	 */
	public static Expression replace(Expression e, Expression root, ValueOperator op)
	{
		if (e == null)
			return null;
		// A matched node is not looked into: the operator's result replaces it whole.
		if (op.matches(e, root))
			return op.apply(e, root);
		if (e instanceof ComparisonNode)
		{
			ComparisonNode c = (ComparisonNode)e;
			Expression l = replace(c.getLeft(), e, op);
			Expression r = replace(c.getRight(), e, op);
			// Unchanged parts are compared by identity. That way an unchanged subtree stays the
			// same object and callers can test for change with ==.
			return l == c.getLeft() && r == c.getRight() ? e : new ComparisonNode(l, c.getOperator(), r);
		}
		if (e instanceof AndNode)
		{
			AndNode a = (AndNode)e;
			Expression l = replace(a.getLeft(), e, op);
			Expression r = replace(a.getRight(), e, op);
			return l == a.getLeft() && r == a.getRight() ? e : new AndNode(l, a.getOperator(), r);
		}
		if (e instanceof NegationNode)
		{
			Expression o = replace(((NegationNode)e).getOperand(), e, op);
			return o == ((NegationNode)e).getOperand() ? e : new NegationNode(o);
		}
		if (e instanceof WrappedCondition)
		{
			Expression o = replace(((WrappedCondition)e).getOperand(), e, op);
			return o == ((WrappedCondition)e).getOperand() ? e : new WrappedCondition(o);
		}
		if (e instanceof IdPromptValues)
		{
			Expression[] values = ((IdPromptValues)e).getValues();
			Expression[] copies = new Expression[values.length];
			boolean changed = false;
			for (int i = 0; i < values.length; i++)
			{
				copies[i] = replace(values[i], e, op);
				// One changed value is enough to rebuild the list; the other values keep their
				// objects.
				changed |= copies[i] != values[i];
			}
			return changed ? new IdPromptValues(copies) : e;
		}
		if (e instanceof FunctionCall)
		{
			FunctionCall f = (FunctionCall)e;
			NodeList2<Expression> args = new NodeList2<Expression>();
			boolean changed = false;
			for (Expression arg : f.getArguments())
			{
				Expression copy = replace(arg, e, op);
				changed |= copy != arg;
				args.add(copy);
			}
			if (!changed)
				return e;
			// A window call keeps its window; other calls are rebuilt as plain FunctionCall.
			if (f instanceof WindowFunctionCall)
				return new WindowFunctionCall(f.getName(), f.getAlias(), args, f.hasAlias(), f.isDistinct(), f.getWindow());
			return new FunctionCall(f.getName(), f.getAlias(), args, f.hasAlias(), f.isDistinct());
		}
		if (e instanceof BinaryItem)
		{
			BinaryItem b = (BinaryItem)e;
			Expression l = replace(b.getLeft(), e, op);
			Expression r = replace(b.getRight(), e, op);
			return l == b.getLeft() && r == b.getRight() ? e : new BinaryItem(b.getName(), b.getAlias(), l, b.getOperator(), r);
		}
		if (e instanceof CompositeItem)
		{
			Expression node = (Expression)((CompositeItem)e).getContent();
			Expression copy = replace(node, e, op);
			return copy == node ? e : new CompositeItem(((CompositeItem)e).getAlias(), copy);
		}
		// Any other kind of node, subqueries among them, comes back as it is.
		return e;
	}

	/**
	 * True for a condition that compares two columns for equality.
	 */
	public static boolean isColumnComparison(ExprNode e)
	{
		if (!(e instanceof ComparisonNode))
			return false;
		ComparisonNode c = (ComparisonNode)e;
		// Only = between two column references counts; a column compared with a value does not.
		return c.getOperator() == ComparisonOperator.EQUAL && c.getLeft() instanceof ColumnRef && c.getRight() instanceof ColumnRef;
	}

	/**
	 * Splits the AND-ed parts of a condition: comparisons of two qualified columns for equality
	 * go to comparisons, the other parts to rest.
	 */
	public static void splitPredicates(Expression e, NodeList2<ComparisonNode> comparisons, NodeList2<ExprNode> rest)
	{
		if (e == null)
			return;
		// Only AND is split. An OR with everything under it goes to rest as one condition.
		if (e instanceof AndNode && ((AndNode)e).getOperator() == LogicalOperator.And)
		{
			splitPredicates(((AndNode)e).getLeft(), comparisons, rest);
			splitPredicates(((AndNode)e).getRight(), comparisons, rest);
		}
		else if (isColumnComparison(SqlParser.toCondition(e)) && ((ColumnRef)((ComparisonNode)e).getLeft()).getTable() != null
			&& ((ColumnRef)((ComparisonNode)e).getRight()).getTable() != null)
			comparisons.add((ComparisonNode)e);
		else
			rest.add(SqlParser.toCondition(e));
	}

	/**
	 * Two conditions joined by AND; either may be null.
	 */
	public static ExprNode combine(ExprNode a, ExprNode b)
	{
		if (a == null)
			return b;
		// Gives null when both are null.
		if (b == null)
			return a;
		return new AndNode(a, LogicalOperator.And, b);
	}

	// ------------------------------------------------------------------ FROM

	/**
	 * A copy of a FROM entry and the joins that follow it; the tables of the joins are copied too,
	 * so the copy can be changed without changing the entry.
	 */
	static FromClause copy(FromClause f)
	{
		if (f == null)
			return null;
		JoinEntry j = f.getJoin();
		if (j != null)
			j = new JoinEntry(j.getType(), copy(j.getTable()), j.getCondition(), j.getUsing(), j.getHints());
		return FromClause.builder(f).join(j).build();
	}

	/**
	 * The last table of the joins that start at a FROM entry.
	 */
	static FromClause last(FromClause f)
	{
		// f must not be null; a single entry with no join is its own last table.
		while (f.getJoin() != null)
			f = f.getJoin().getTable();
		return f;
	}

	/**
	 * A copy of the left entry with its joins, followed by a join to the right entry (with the
	 * joins of that). natural makes it a NATURAL join; parenthesize puts the right entry with
	 * its joins in parentheses, which right entries with a RIGHT or FULL join always get, as
	 * those joins would take in the left entry's rows too.
	 */
	public static FromClause join(FromClause left, FromClause right, JoinType type, boolean natural, boolean parenthesize, ExprNode condition)
	{
		boolean outer = false;
		// Looks at every join in the right entry's chain, not only the first.
		for (JoinEntry j = right.getJoin(); j != null; j = j.getTable().getJoin())
			outer |= j.getType() == JoinType.RIGHT || j.getType() == JoinType.FULL;
		// An entry with no joins is never parenthesized, as the parentheses would hold only one
		// table.
		if ((parenthesize || outer) && right.hasJoin())
			right = FromClause.forJoin(right).build();
		// natural replaces the given type.
		return join(left, right, natural ? JoinType.NATURAL : type, condition, null, null);
	}

	/**
	 * A copy of the first entry with its joins, followed by a join to the next entry with its
	 * condition, USING columns and hints.
	 */
	public static FromClause join(FromClause first, FromClause next, JoinType type, ExprNode condition, NodeList2<String> using, NodeList2<String> hints)
	{
		// Only first is copied; next becomes part of the result as it is.
		FromClause result = copy(first);
		last(result).setJoin(new JoinEntry(type, next, condition, using, hints));
		return result;
	}

	/**
	 * The FROM entry with the join old (the same object) replaced by repl, wherever it is in the
	 * entry, its joins or the parenthesized joins in them.
	 */
	public static FromClause replace(FromClause root, JoinEntry old, JoinEntry repl)
	{
		for (FromClause f = root; f != null; f = f.getJoin() != null ? f.getJoin().getTable() : null)
		{
			// Joins are matched by identity, not equality.
			if (f.getJoin() == old)
			{
				f.setJoin(repl);
				// Stops after the first match in this chain; a match inside a nested group does
				// not stop the walk.
				break;
			}
			if (f.isNested())
				replace(f.getNested(), old, repl);
		}
		return root;
	}

	/**
	 * True when the table of the scope's statement with that name (or alias) takes part in a join
	 * with USING: its columns are then left to the engine to list, which lists a USING column once.
	 */
	public static boolean a(String name, RewriteScope scope)
	{
		QueryNode node = scope != null ? scope.getNode() : null;
		// A null name, or a scope whose statement is not a SELECT, never counts.
		if (name == null || !(node instanceof SelectNode))
			return false;
		for (FromClause f : ((SelectNode)node).getFromClauses())
			if (inUsingJoin(f, name, false))
				return true;
		return false;
	}

	private static boolean inUsingJoin(FromClause f, String name, boolean outer)
	{
		boolean before = false;
		for (; f != null; f = f.getJoin() != null ? f.getJoin().getTable() : null)
		{
			// getUsing() must not be null, even for a join without USING.
			boolean after = f.getJoin() != null && f.getJoin().getUsing().size() > 0;
			// A table is in a USING join when the join after it has USING or the join before it
			// had one, or when its whole group is. For example, in A JOIN B USING (x) JOIN C ON
			// ..., A and B count and C does not.
			boolean using = outer || before || after;
			if (f.isNested() ? inUsingJoin(f.getNested(), name, using)
				: using && (name.equalsIgnoreCase(f.getDisplayName()) || name.equalsIgnoreCase(f.getName())))
				return true;
			before = after;
		}
		return false;
	}
}
