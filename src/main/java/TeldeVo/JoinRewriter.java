package TeldeVo;

import java.util.List;

/**
 * Rewrites chains of inner and natural joins, moving matching column
 * comparisons from the <code>WHERE</code> clause into the join conditions.
 */
public class JoinRewriter extends ExpressionVisitor2 {


	/**
	 * Creates the instance.
	 * @param r The rewriter that should process table expressions found
	 * nested somewhere within the <code>FROM</code> clause.
	 * @param output A list accumulating any exceptions.
	 */
	public JoinRewriter(final ExpressionVisitor2 r, final List<Exception> output) {
		super(r, output);
	}


	/**
	 * Rewrites the joins of the query fragment.
	 * @param part The query fragment.
	 * @param tr The table reference resolver.
	 * @param ctc Context information.
	 */
	@Override
	public void visit(final QueryNode part, final DataSourceProvider tr,
			final RewriteScope ctc) throws Exception {

		// For a union both sides are rewritten on their own and nothing is merged across them.
		if (part instanceof UnionNode) {
			this.visit(((UnionNode) part).getLeft(), tr, ctc);
			this.visit(((UnionNode) part).getRight(), tr, ctc);
			return;
		}

		// Any part that is not a union is assumed to be a select node.
		final SelectNode sqm = (SelectNode) part;

		// nothing to reorder without a FROM table; a FROM list of several entries or a parenthesized
		// first entry is left alone, as only the joins of a plain first table are rebuilt
		if (null == sqm.getFrom() || sqm.getFromClauses().size() > 1 || sqm.getFrom().isNested()) {
			return;
		}

		new ScopedNodeVisitor(this, this.errors, tr, ctc).tryVisit(sqm);
		boolean allInnerOrNatural = true;

		final NodeList2 joins = sqm.getJoins();
		final NodeList2 tables = new NodeList2();
		final NodeList2 conditions = new NodeList2();

		final FromClause t = sqm.getFrom();
		// Tables are copied without join or nested links so they can be chained again below.
		tables.add(FromClause.builder(t.getCatalog(), t.getSchema(), t.getName()).alias(t.getAlias())
				.join((JoinEntry) null).nested((FromClause) null).subquery(t.getSubquery())
				.hints(t.getHints()).columnAliases(t.getColumnAliases()).tableOptions(t.getTableOptions()).build());

		for (final JoinEntry join : (NodeList2<JoinEntry>) joins) {

			if ((join.getType() == JoinType.INNER)
					|| (join.getType() == JoinType.NATURAL)) {

				// Any subquery, parenthesized join, join with USING or non-inner, non-natural join
				// leaves the whole query unchanged.
				if (join.getTable().isSubquery() || join.getTable().isNested() || join.getUsing().size() > 0) {
					// subquery - abort
					allInnerOrNatural = false;
					break;
				} else {
					final FromClause t2 = join.getTable();
					tables.add(FromClause.builder(t2.getCatalog(), t2.getSchema(), t2.getName()).alias(t2.getAlias())
							.join((JoinEntry) null).nested((FromClause) null).subquery(t2.getSubquery())
							.hints(t2.getHints()).columnAliases(t2.getColumnAliases()).tableOptions(t2.getTableOptions()).build());
					conditions.add(join.getCondition());
				}
			} else {
				// join type out of scope
				allInnerOrNatural = false;
				break;
			}
		}

		if (!allInnerOrNatural) {
			return;
		} // else process

		// split the WHERE clause into comparisons and the remaining predicates

		final NodeList2<ComparisonNode> sqbs = new NodeList2<ComparisonNode>();
		final NodeList2<ExprNode> rsd = new NodeList2<ExprNode>();
		ExpressionVisitor2.splitPredicates(part.getWhere(), sqbs, rsd);

		// At least two tables and one comparison are needed for anything to move.
		if ((tables.size() < 2) || (sqbs.size() == 0)) {
			return;
		}

		// find column-column pairs

		FromClause newTab = (FromClause) tables.get(0);

		// Join i+1 gets its original condition plus at most one comparison linking it to a table
		// 0..i; the chain is rebuilt as inner joins.
		for (int i = 0; i < tables.size() - 1; i++) {
			final FromClause currentTable = (FromClause) tables.get(i + 1);
			ExprNode predicate = (ExprNode) conditions.get(i);
			// findPredicate removes the comparison it returns, so no comparison is moved twice.
			ComparisonNode cn = this.findPredicate(sqbs, 0, i, i + 1, tables);
			predicate = ExpressionVisitor2.combine(predicate, cn);
			newTab = ExpressionVisitor2.join(newTab, currentTable, JoinType.INNER, false,
					false, predicate);
		}

		// manually build the predicate parts

		ExprNode newPredicate = null;
		// Comparisons that were not moved stay in the WHERE clause, placed after the other
		// predicates.
		rsd.addAll(sqbs);

		for (final ExprNode n : rsd) {
			if (null == newPredicate) {
				newPredicate = n;
			} else {
				// Left-nested AND: a, b, c becomes (a AND b) AND c. With nothing left, WHERE
				// becomes null.
				newPredicate = new AndNode(newPredicate, LogicalOperator.And, n);
			}
		}

		// assemble

		part.setFrom(newTab);
		part.setWhere(newPredicate);
	}

	/**
	 * Finds the predicate that involves two specific tables.
	 * @param sqbs The predicates.
	 * @param l The index of the first part to search in.
	 * @param u The index of the last part to search in.
	 * @param index The index of the known table number.
	 * @param tables The list of all tables.
	 * @return The predicate found or <code>null</code> if none.
	 */
	private ComparisonNode findPredicate(final NodeList2<ComparisonNode> sqbs,
			final int l, final int u,
			final int index, final NodeList2<FromClause> tables) {
		final FromClause sv = tables.get(index);
		// Tables are tried in index order from l to u, so the earliest matching table wins.
		for (int i = l; i <= u; i++) {
			final ComparisonNode cn = this.takePredicate(sqbs, tables.get(i), sv);
			if (null != cn) {
				return cn;
			}
		}
		return null;
	}

	/**
	 * Finds the first predicate matching two known tables and removes it
	 * from the list searched and retuns it.
	 * @param sqbs The list of predicates to search and modify.
	 * @param t1 The first table to search for.
	 * @param t2 The second table to search for.
	 * @return The predicate found or <code>null</code> if none.
	 */
	private ComparisonNode takePredicate(final NodeList2<ComparisonNode> sqbs, final FromClause t1, final FromClause t2) {
		int idx = -1;
		for (int i = 0; i < sqbs.size(); i++) {
			// Each comparison is assumed to have column references on both sides; any other shape
			// fails the cast.
			final FromClause t3 = ((ColumnRef) sqbs.get(i).getLeft()).getTable();
			final FromClause t4 = ((ColumnRef) sqbs.get(i).getRight()).getTable();

			// Matching is by the name the tables go by in either order, so a.x = b.y and b.y = a.x
			// both link a and b.
			if (StringUtils.equalsText(t3.getName(),
					t1.getDisplayName())
					&& StringUtils.equalsText(t4.getName(),
							t2.getDisplayName())) {
				idx = i;
				break;
			} else if (StringUtils.equalsText(t3.getName(),
					t2.getDisplayName())
					&& StringUtils.equalsText(t4.getName(),
							t1.getDisplayName())) {
				idx = i;
				break;
			}
		}
		ComparisonNode cn = null;
		if (idx != -1) {
			cn = sqbs.get(idx);
			// Only the first match is removed; duplicates stay for later joins or the WHERE
			// clause.
			sqbs.remove(idx);
		}
		return cn;
	}

}
