package TeldeVo;

/**
 * Walks a statement clause by clause, with a hook for each kind of part it meets: select items,
 * expressions, conditions and FROM entries. A hook gives back the part, or a new part that takes
 * its place in the statement; by default a hook walks the parts inside the one it gets and
 * rebuilds it only when one of them was replaced. Subqueries are walked as statements of their
 * own through visitStatement. While walking, clauseType tells the clause and currentStatement
 * the statement the part is in.
 */
public abstract class AbstractVisitor
{
	protected ClauseType clauseType = ClauseType.NONE;
	protected QueryNode currentStatement;
	private boolean subqueryChanged;

	/**
	 * Walks the statement the holder holds; true when a part of it was replaced.
	 */
	public boolean rewrite(QueryNodeHolder root) throws Exception
	{
		return visitStatement(root.getNode());
	}

	/**
	 * Walks a statement; true when a part of it, or of its subqueries, was replaced.
	 */
	protected boolean visitStatement(QueryNode node) throws Exception
	{
		// The outer clause, statement and subquery flag are saved here and put back in finally.
		// Walking a subquery re-enters this method, so this leaves the outer walk where it was,
		// even when a hook throws.
		QueryNode outerStatement = currentStatement;
		ClauseType outerClause = clauseType;
		boolean outerSubqueryChanged = subqueryChanged;
		// Starts false so that only subqueries of this statement count toward its result.
		subqueryChanged = false;
		currentStatement = node;
		boolean changed = false;
		try
		{
			// A UNION has no clauses of its own here: both sides are walked as statements of their
			// own.
			if (node instanceof UnionNode)
			{
				changed |= visitStatement(((UnionNode)node).getLeft());
				changed |= visitStatement(((UnionNode)node).getRight());
			}
			else if (node instanceof SelectNode)
			{
				SelectNode select = (SelectNode)node;
				// clauseType is set before each clause so that hooks can tell where a part stands.
				// FROM entries and WHERE both run under CRITERIA.
				clauseType = ClauseType.COLUMNS;
				NodeList2<SelectItem> columns = select.getColumns();
				for (int i = 0; i < columns.size(); i++)
				{
					SelectItem item = rewriteSelectItem(columns.get(i));
					// This compares by identity: a hook marks a replacement by giving back a
					// different object.
					if (item != columns.get(i))
					{
						columns.set(i, item);
						changed = true;
					}
				}
				clauseType = ClauseType.CRITERIA;
				NodeList2<FromClause> from = select.getFromClauses();
				for (int i = 0; i < from.size(); i++)
				{
					FromClause table = rewriteTable(from.get(i));
					if (table != from.get(i))
					{
						from.set(i, table);
						changed = true;
					}
				}
				// rewritePredicate passes null through, so a SELECT without WHERE keeps none and
				// is not counted as changed.
				ExprNode where = rewritePredicate(select.getWhere());
				if (where != select.getWhere())
				{
					select.setWhere(where);
					changed = true;
				}
				clauseType = ClauseType.GROUPBY;
				NodeList2<Expression> groupBy = select.getGroupBy();
				for (int i = 0; i < groupBy.size(); i++)
				{
					Expression e = rewriteExpression(groupBy.get(i));
					if (e != groupBy.get(i))
					{
						groupBy.set(i, e);
						changed = true;
					}
				}
				clauseType = ClauseType.HAVING;
				ExprNode having = rewritePredicate(select.getHaving());
				if (having != select.getHaving())
				{
					select.setHaving(having);
					changed = true;
				}
			}
			// This is not an else: ORDER BY is walked for any QueryBlock, whichever branch ran
			// above.
			if (node instanceof QueryBlock)
			{
				clauseType = ClauseType.ORDERBY;
				NodeList2<OrderItem> orderBy = ((QueryBlock)node).getOrderBy();
				for (int i = 0; i < orderBy.size(); i++)
				{
					OrderItem o = orderBy.get(i);
					Expression e = rewriteExpression(o.getExpression());
					if (e != o.getExpression())
					{
						// OrderItem is rebuilt rather than changed, and it keeps its direction,
						// null order and collation.
						orderBy.set(i, new OrderItem(e, o.getDirection(), o.getNullOrder(), o.getCollation()));
						changed = true;
					}
				}
			}
			// A subquery is changed in place, so its replacements show only through the flag. They
			// still make this statement count as changed.
			changed |= subqueryChanged;
			return changed;
		}
		finally
		{
			currentStatement = outerStatement;
			clauseType = outerClause;
			subqueryChanged = outerSubqueryChanged;
		}
	}

	/**
	 * A select item, or a select item standing in an expression (a column, a function call,
	 * arithmetic).
	 */
	protected SelectItem rewriteSelectItem(SelectItem item) throws Exception
	{
		// Arguments are rewritten into a new list. The call is rebuilt only when one of them
		// changed, and a window function keeps its window.
		if (item instanceof FunctionCall)
		{
			FunctionCall f = (FunctionCall)item;
			NodeList2<Expression> args = new NodeList2<Expression>();
			boolean changed = false;
			for (Expression arg : f.getArguments())
			{
				Expression e = rewriteExpression(arg);
				changed |= e != arg;
				args.add(e);
			}
			if (!changed)
				return item;
			if (f instanceof WindowFunctionCall)
				return new WindowFunctionCall(f.getName(), f.getAlias(), args, f.hasAlias(), f.isDistinct(), f.getWindow());
			return new FunctionCall(f.getName(), f.getAlias(), args, f.hasAlias(), f.isDistinct());
		}
		if (item instanceof BinaryItem)
		{
			BinaryItem b = (BinaryItem)item;
			Expression l = rewriteExpression(b.getLeft());
			Expression r = rewriteExpression(b.getRight());
			return l == b.getLeft() && r == b.getRight() ? item : new BinaryItem(b.getName(), b.getAlias(), l, b.getOperator(), r);
		}
		if (item instanceof CompositeItem)
		{
			Expression node = (Expression)item.getContent();
			Expression e = rewriteExpression(node);
			return e == node ? item : new CompositeItem(item.getAlias(), e);
		}
		// A subquery item itself is never replaced; changes inside it count only through
		// subqueryChanged.
		if (item instanceof SubqueryItem)
			subqueryChanged |= visitStatement(((SubqueryHolder)item.getContent()).getStatement());
		return item;
	}

	/**
	 * Any expression: select items and conditions go to their own hooks.
	 */
	protected Expression rewriteExpression(Expression e) throws Exception
	{
		// The more specific hooks are tried first, because select items and conditions are
		// Expressions too.
		if (e instanceof SelectItem)
			return rewriteSelectItem((SelectItem)e);
		if (e instanceof ExprNode)
			return rewritePredicate((ExprNode)e);
		if (e instanceof SubqueryHolder)
			subqueryChanged |= visitStatement(((SubqueryHolder)e).getStatement());
		else if (e instanceof IdPromptValues)
		{
			// Each value is walked, and a new IdPromptValues is made only when one of them
			// changed.
			Expression[] values = ((IdPromptValues)e).getValues();
			Expression[] copies = new Expression[values.length];
			boolean changed = false;
			for (int i = 0; i < values.length; i++)
			{
				copies[i] = rewriteExpression(values[i]);
				changed |= copies[i] != values[i];
			}
			if (changed)
				return new IdPromptValues(copies);
		}
		return e;
	}

	/**
	 * A condition; null stays null.
	 */
	protected ExprNode rewritePredicate(ExprNode e) throws Exception
	{
		// Any other condition, null included, falls through unchanged.
		if (e instanceof ComparisonNode)
		{
			ComparisonNode c = (ComparisonNode)e;
			Expression l = rewriteExpression(c.getLeft());
			Expression r = rewriteExpression(c.getRight());
			return l == c.getLeft() && r == c.getRight() ? e : new ComparisonNode(l, c.getOperator(), r);
		}
		if (e instanceof AndNode)
		{
			AndNode a = (AndNode)e;
			Expression l = rewriteExpression(a.getLeft());
			Expression r = rewriteExpression(a.getRight());
			return l == a.getLeft() && r == a.getRight() ? e : new AndNode(l, a.getOperator(), r);
		}
		if (e instanceof NegationNode)
		{
			Expression o = rewriteExpression(((NegationNode)e).getOperand());
			return o == ((NegationNode)e).getOperand() ? e : new NegationNode(o);
		}
		if (e instanceof WrappedCondition)
		{
			Expression o = rewriteExpression(((WrappedCondition)e).getOperand());
			// A changed operand is turned into a condition again through SqlParser, not wrapped in
			// a new WrappedCondition.
			return o == ((WrappedCondition)e).getOperand() ? e : SqlParser.toCondition(o);
		}
		if (e instanceof ExistsNode)
			subqueryChanged |= visitStatement(((ExistsNode)e).getSubquery().getStatement());
		return e;
	}

	/**
	 * A FROM entry with the joins that follow it: derived tables are walked as statements, join
	 * conditions as conditions.
	 */
	protected FromClause rewriteTable(FromClause table) throws Exception
	{
		// A derived table's subquery is changed in place, so on its own it never causes a new
		// FromClause.
		if (table.isDerived())
			subqueryChanged |= visitStatement(table.getSubquery());
		FromClause nested = table.isNested() ? rewriteTable(table.getNested()) : null;
		JoinEntry join = table.getJoin();
		JoinEntry newJoin = join;
		if (join != null)
		{
			FromClause right = rewriteTable(join.getTable());
			ExprNode condition = rewritePredicate(join.getCondition());
			if (right != join.getTable() || condition != join.getCondition())
				newJoin = new JoinEntry(join.getType(), right, condition, join.getUsing(), join.getHints());
		}
		// Unchanged entries stay the same object, so callers can tell a replacement by identity.
		if (nested == table.getNested() && newJoin == join)
			return table;
		return FromClause.builder(table).nested(nested).join(newJoin).build();
	}
}
