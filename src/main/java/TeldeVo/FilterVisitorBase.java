package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides what of a single-table SELECT its source is given, through hooks a source overrides:
 * the conditions it accepts go to the source, the others are recorded as staying with the
 * engine. ORDER BY, LIMIT and OFFSET go along only when every condition and order item was
 * accepted and the rewrite is not partial.
 */
public abstract class FilterVisitorBase
{
	/** The metadata of the source's tables. */
	protected DataSourceProvider H;
	/** The connection of the source. */
	protected WorkdayConnection2 config;
	/** Whether a clause stays supported when parts of it stay with the engine. */
	protected boolean clauseSupported = true;
	private RewriteMode rewriteMode = RewriteMode.Full;
	private PagingOptions paging;
	private final List<Expression> unsupported = new ArrayList<Expression>();

	/**
	 * Gives the source the parts of the query it accepts: the query is changed in place.
	 */
	public SelectNode rewrite(SelectNode query, DataSourceProvider provider, WorkdayConnection2 connection) throws ReportException
	{
		this.H = provider;
		this.config = connection;
		// The hook runs before the conditions are split.
		a(query);
		RewriteState state = new RewriteState();
		List<Expression> conditions = new ArrayList<Expression>();
		// Nested ANDs flatten: a AND (b AND c) gives a, b and c. An OR stays one condition.
		splitConjuncts(query.getWhere(), conditions);
		Expression kept = null;
		for (Expression condition : conditions)
		{
			// One RewriteState serves every condition and then the ORDER BY items, in query order.
			if (acceptExpression(condition, state))
				kept = kept == null ? condition : new AndNode(kept, LogicalOperator.And, condition);
			else
				unsupported.add(condition);
		}
		query.setWhere((ExprNode)kept);
		// unsupported is never cleared. Anything recorded earlier on this instance, through
		// recordUnsupported or a previous rewrite, also keeps ORDER BY, LIMIT and OFFSET back.
		boolean whole = unsupported.isEmpty() && rewriteMode == RewriteMode.Full;
		for (OrderItem item : query.getOrderBy())
			whole = whole && acceptOrderItem(item, state);
		if (!whole)
		{
			// With conditions left to the engine, a source applying LIMIT 10 would cut rows before
			// the engine filters them and return fewer than 10.
			query.setOrderBy(new NodeList2<OrderItem>());
			query.setLimit(-1);
			query.setOffset(0);
		}
		return query;
	}

	private static void splitConjuncts(Expression condition, List<Expression> conditions)
	{
		// An AndNode with any other operator is kept whole.
		if (condition instanceof AndNode && ((AndNode)condition).getOperator() == LogicalOperator.And)
		{
			splitConjuncts(((AndNode)condition).getLeft(), conditions);
			splitConjuncts(((AndNode)condition).getRight(), conditions);
		}
		else if (condition != null)
		{
			conditions.add(condition);
		}
	}

	/** Prepares the pass over a block; a source may give a rewrite of its own. */
	protected RewritePlan a(QueryBlock block)
	{
		return null;
	}

	/** How a comparison on a column restricts it, or null when it does not. */
	protected Object a(ComparisonNode comparison, FromClause source, String columnName) throws ReportException
	{
		return null;
	}

	/** Whether a filter may go to the source as a whole: both sides of an AND or OR are visited. */
	protected boolean a(Expression filter, FilterScope scope)
	{
		if (filter instanceof AndNode)
			return a(((AndNode)filter).getLeft(), scope) & a(((AndNode)filter).getRight(), scope);
		// Each leaf is judged with a fresh RewriteState, not the one rewrite uses.
		return acceptExpression(filter, new RewriteState());
	}

	/** Records that a part of a clause stays with the engine. */
	protected void a(Expression node, ClauseKind clause)
	{
		// The clause kind is not kept.
		recordUnsupported(node, clause);
	}

	protected void recordUnsupported(Expression node, ClauseKind clause)
	{
		unsupported.add(node);
	}

	protected boolean acceptSelectItem(SelectItem item, RewriteState state)
	{
		return true;
	}

	protected boolean acceptExpression(Expression expression, RewriteState state)
	{
		return true;
	}

	protected boolean isExpandable(Expression expression)
	{
		return true;
	}

	protected boolean skipsNode(Expression expression)
	{
		return false;
	}

	protected boolean acceptWhereField(Expression field, RewriteState state)
	{
		return true;
	}

	protected boolean acceptClause(ExprNode clause, RewriteState state)
	{
		return true;
	}

	protected boolean acceptOrderItem(OrderItem item, RewriteState state)
	{
		return true;
	}

	protected abstract int promptTypeFor(ColumnDefinition2 column) throws Exception;

	protected abstract boolean isIgnored(ColumnDefinition2 column) throws Exception;

	/** Reads a wide table in parts, as the options say. */
	protected void applyPaging(FromClause table, PagingOptions options)
	{
		this.paging = options;
	}

	protected void setRewriteMode(RewriteMode mode)
	{
		this.rewriteMode = mode;
	}
}
