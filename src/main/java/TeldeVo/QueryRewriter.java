package TeldeVo;

import java.util.List;

/**
 * Rewrites column references in SELECT blocks so they point at the table sources found by
 * QueryAnalyzer, recursing through unions, subquery items and joined subqueries.
 */
final class QueryRewriter extends ExpressionVisitor2 {

    /**
     * Constants
     */
    private static final QueryFilter factory = new JoinFlatteningRewriter(true);

    public QueryRewriter(ExpressionVisitor2 parent, List<Exception> errors) {
        super(parent, errors);
    }

    /**
     * {@inheritDoc}
     * <p>Visit a query and apply column replacements</p>
     */
    @Override()
    public void visit(QueryNode query, DataSourceProvider context, RewriteScope scope) throws Exception {
        // apply column rewriting to the select node
        if (query instanceof QueryBlock) {
            // A union has no select list of its own, so each side is visited on its own with the
            // same context and scope.
            if (query instanceof UnionNode) {
                this.visit(((UnionNode)query).getLeft(), context, scope);
                this.visit(((UnionNode)query).getRight(), context, scope);
            }
            else {
                // Every other QueryBlock is taken to be a SelectNode; any other block type fails
                // this cast.
                SelectNode select = (SelectNode)query;

                // visit the select node
                ScopedNodeVisitor pv = new ScopedNodeVisitor(this, errors, context, scope);

                pv.tryVisit(select);

                // Without a FROM clause there are no sources to resolve against, so only the
                // scoped visit above is applied.
                if (select.getFrom() != null) {
                    // create a join tree including all columns sources
                    NodeList2<FromClause> columns = QueryAnalyzer.analyze(select, factory);

                    // One replacer serves the whole tree, including nested subqueries, so the
                    // clause set through withClause carries over between calls.
                    ColumnReplacer del = new ColumnReplacer(columns, select.getItems(), this, context);

                    this.rewriteTree(select, del, context);
                }
            }
        }
    }

    /**
     * Rewrite the column references of the select node and its clauses
     */
    private void rewriteTree(SelectNode select, ColumnReplacer del, DataSourceProvider context) {
        // iterate through the columns
        NodeList2<SelectItem> columns = select.getItems();
        // The items are rebuilt into a new list and then set back, so replacements that return new
        // nodes take effect.
        NodeList2<SelectItem> newCols = new NodeList2<SelectItem>();

        for (int i = 0; i < columns.size(); i++) {
            SelectItem item = columns.get(i);

            if (item instanceof SubqueryItem) {
                // adjust the subquery columns
                SubqueryHolder holder = (SubqueryHolder)item.getContent();
                QueryBlock query = holder.getBlock();

                // Nested subqueries are only rewritten when they have a FROM clause; otherwise the
                // item is kept as is.
                if (query.getFrom() != null)
                    this.rewriteTree((SelectNode)query, del, context);

                newCols.add(item);
            } else {
                // apply the column replacement object
                item = (SelectItem)ExpressionVisitor2.replace(item, null, del);
                newCols.add(item);
            }
        }

        select.setItems(newCols);

        // rewrite any join table sources
        FromClause from = select.getFrom();
        // The caller makes sure getFrom is non-null; a select with no FROM would fail here.
        JoinEntry join = from.getJoin();

        while (join != null) {
            ExprNode pred = join.getOn();

            // rewrite the join table source
            FromClause clause = join.getFrom();

            // A joined source that needs rewriting is wrapped in a bare SELECT, so the normal
            // visit can replace it. Errors are collected and do not stop the loop.
            if (clause.needsRewrite()) {
                // create a new selection node to encapsulate the query
                SelectNode subquery = new SelectNode(null);
                subquery.setItems(new NodeList2<SelectItem>());
                subquery.setFrom(clause.getSource());

                try {
                    this.visit(subquery, context, RewriteScope.of(subquery));
                } catch (Exception ex) {
                    errors.add(ex);
                }

                // check if query was replaced
                if (clause.getSource() != subquery.getFrom()) {
                    clause = FromClause.of(null, null, clause.getTable())
                                .withAlias(clause.getAlias())
                                .withJoin(clause.getJoin())
                                .withSource(subquery.getFrom())
                                // clear clause attributes since this will
                                // be a simple subquery table source
                                .withBlock(null)
                                .withHint(null)
                                .build();
                }
            }

            // Join entries are swapped by identity inside the FROM tree, so join must point at the
            // new entry before its ON clause is handled.
            if (clause != join.getFrom()) {
                JoinEntry repl = new JoinEntry(join.getType(), clause, join.getOn(), join.getUsing(), join.getFlags());
                from = ExpressionVisitor2.replace(from, join, repl);
                join = repl;
            }

            // process any predicate replacements
            pred = (ExprNode)ExpressionVisitor2.replace(pred, null, del);

            // update the on-clause if changed
            if (pred != join.getOn())
                from = ExpressionVisitor2.replace(from, join, new JoinEntry(join.getType(),
                    join.getFrom(), pred, join.getUsing(), join.getFlags()));

            // advance to the next join entry
            join = clause.getJoin();
        }

        select.setFrom(from);

        // process where clause alias columns
        if (select.getWhere() != null)
            select.setWhere((ExprNode)ExpressionVisitor2.replace(select.getWhere(), null, del));

        // HAVING, GROUP BY and ORDER BY set the clause first, so matches can skip names that are
        // select-list aliases.
        if (select.getHaving() != null)
            select.setHaving((ExprNode)ExpressionVisitor2.replace(select.getHaving(), null, del.withClause(ClauseType.HAVING)));

        // process group by alias columns
        NodeList2<Expression> groupBy = select.getGroupBy();

        for (int i = 0; i < groupBy.size(); i++) {
            Expression expr = groupBy.get(i);
            Expression value = ExpressionVisitor2.replace(expr, null, del.withClause(ClauseType.GROUPBY));

            if (value != expr)
                groupBy.set(i, value);
        }

        select.setGroupBy(groupBy, select.getGroupFlags());

        // process order by alias columns
        NodeList2<OrderItem> orderBy = select.getOrderBy();

        for (int i = 0; i < orderBy.size(); i++) {
            OrderItem item = orderBy.get(i);
            Expression expr = item.getExpr();

            expr = ExpressionVisitor2.replace(expr, null, del.withClause(ClauseType.ORDERBY));

            // replace the expression if not original
            if (expr != item.getExpr())
                orderBy.set(i, new OrderItem(expr, item.getDirection(), item.getNulls(), item.getCollation()));
        }

        select.setOrderBy(orderBy);
    }

    /**
     ** Replaces column references by references to the matching table sources
     */
    class ColumnReplacer implements ValueOperator {

        /**
         * Initializers
         */
        private final NodeList2<FromClause> selectItems;
        private final NodeList2<SelectItem> columnList;
        private ClauseType clause = ClauseType.NONE;

        QueryRewriter owner;
        DataSourceProvider context;

        public ColumnReplacer(NodeList2<FromClause> selectItems, NodeList2<SelectItem> columnList, QueryRewriter owner, DataSourceProvider context) {
            this.selectItems = selectItems;
            this.columnList = columnList;
            this.owner = owner;
            this.context = context;
        }

        /**
         ** Sets the clause being processed
         */
        public ColumnReplacer withClause(ClauseType clause) {
            this.clause = clause;
            return this;
        }

        /**
         ** Test for a match
         */
        @Override
        public boolean matches(Expression expr, Expression root) {
            // Star expressions always match, so apply can rewrite the query they hold.
            if (expr instanceof ExistsNode)
                return true;

            if (expr instanceof ColumnRef) {
                if (((ColumnRef)expr).getSource() != null) {
                    FromClause source = ((ColumnRef)expr).getSource();

                    // ensure the column reference is simple and not an alias
                    // from another database
                    if (source.getSchema() != null || source.getCatalog() != null)
                        return false;

                    // if in order-by, we need to look for the alias name of the
                    // current select-item in the columns list
                    if (clause == ClauseType.ORDERBY || clause == ClauseType.GROUPBY || clause == ClauseType.HAVING) {
                        boolean isAlias = false;
                        ColumnRef col = (ColumnRef)expr;

                        // search for a column name identical to the unqualified
                        // name part
                        for (SelectItem item : columnList) {
                            if (item.isAliased() && StringUtils.equalsIgnoreCase(item.getAlias(), col.getName()) && col.getSource() == null) {
                                isAlias = true;
                                break;
                            }
                        }

                        if (isAlias)
                            return false;
                    }

                    return true;
                }
            }

            return false;
        }

        /**
         ** Replace a value.
         */
        @Override
        public Expression apply(Expression expr, Expression root) {
            // The nested query is rewritten in place, as a subquery item's is: only when it has a
            // FROM clause. The star node itself is returned unchanged.
            if (expr instanceof ExistsNode) {
                // rewrite the nested query
                if (((ExistsNode)expr).getQuery().getFrom() != null)
                    owner.rewriteTree((SelectNode)((ExistsNode)expr).getQuery(), this, context);
                return expr;
            }

            ColumnRef ref = (ColumnRef)expr;

            // search the select list for a table with the same table name
            FromClause match = null;

            for (FromClause table : selectItems) {
                // Sources are matched by alias, ignoring case; the first match wins. With no match
                // the reference is returned unchanged.
                if (StringUtils.equalsIgnoreCase(ref.getSource().getAlias(), table.getAlias())) {
                    match = table;
                    break;
                }
            }

            // abort if no match
            if (match == null)
                return ref;

            // create or update the column using the table
            if (ref.isAliased()) {
                return new ExpressionBuilder().withExpression(ref)
                    .withTable(match).withAlias(ref.getAlias()).build();
            } else {
                return new ExpressionBuilder().withExpression(ref)
                    .withTable(match).build();
            }
        }

    }


} // QueryRewriter
