package TeldeVo;

/**
 * Implements a simplifier for negated parameters of MIN/MAX aggregates
 * and rebuilds nodes containing parameter markers.
 */
class NegationSimplifier extends AbstractVisitor {

    /**
     * Checks recursively inside an expression for nodes that need
     * to be rebuilt.
     * @param node The node to test.
     * @return <code>true</code> if the node needs to be rebuilt.
     */
    private static boolean needsRebuild(final Expression node) {
        boolean rc = false;
        if (node instanceof WrappedCondition) {
            rc = true;
        } else if (node instanceof ParameterItem) {
            rc = true;
        } else if (node instanceof FunctionCall) {
            for (final Expression c : ((FunctionCall) node).getArguments()) {
                if (c == null) {
                    continue;
                }
                // Stops at the first argument that needs rebuilding; null arguments are skipped.
                rc = needsRebuild(c);
                if (rc) {
                    break;
                }
            }
        } else if (node instanceof ExprNode) {
            rc = needsRebuild((ExprNode) node);
        }
        return rc;
    }

    /**
     * Checks recursively inside a predicate for nodes that need to be rebuilt.
     * @param node The predicate at the top of the checking tree.
     * @return <code>true</code> if any part of the predicate needs to be rebuilt.
     */
    private static boolean needsRebuild(final ExprNode node) {
        boolean rc = false;
        if (node instanceof ComparisonNode) {
            final ComparisonNode n = (ComparisonNode) node;

            final Expression c1 = n.getLeft();
            final Expression c2 = n.getRight();
            if (needsRebuild(c1) || needsRebuild(c2)) {
                rc = true;
            }
        } else if (node instanceof AndNode) {
            final AndNode n = (AndNode) node;
            if (n.getLeft() instanceof ExprNode) {
                rc = needsRebuild((ExprNode) n.getLeft());
            }
            // The left side is tested as a function call only when its predicate test found
            // nothing.
            if (!rc && n.getLeft() instanceof FunctionCall) {
                rc = needsRebuild(n.getLeft());
            }
            if (!rc && n.getRight() instanceof ExprNode) {
                rc = needsRebuild((ExprNode) n.getRight());
            }
            if (!rc && n.getRight() instanceof FunctionCall) {
                rc = needsRebuild(n.getRight());
            }
        }
        return rc;
    }

    /**
     * Rewrites a <code>&lt;table_reference&gt;</code> if needed.
     * @param table A node representing a table reference.
     * @return The (modified) node representing a table reference.
     * @throws Exception On error.
     */
    @Override
    protected FromClause rewriteTable(final FromClause table) throws Exception {

        // rewrite elements

        FromClause newNested = null, newLeftTable = table.getNested();
        JoinEntry join = table.getJoin();
        final QueryBlock subquery = table.getSubquery();

        boolean dirty = false;

        if (subquery != null) {
            // A subquery is rewritten by a fresh simplifier; its result marks this table dirty.
            dirty = new NegationSimplifier().rewrite(new QueryNodeHolder(subquery));
        }

        // rewrite nested table
        if (newLeftTable != null) {
            newNested = this.rewriteTable(newLeftTable);
            // Identity comparison: a rewrite that returns the same instance means no change.
            if (newNested != newLeftTable) {
                newLeftTable = newNested;
                dirty = true;
            }
        }

        // rewrite join
        if (join != null) {
            final FromClause t2 = this.rewriteTable(join.getTable());
            final ExprNode oney = this.rewritePredicate(join.getCondition());

            if ((t2 != join.getTable()) || (oney != join.getCondition())) {
                join = new JoinEntry(join.getType(), t2, oney, join.getUsingColumns(),
                        join.getHint());
                dirty = true;
            }
        }

        // A new table is built only on change, so callers can detect rewrites by identity.
        if (dirty) {
            return FromClause.builder(table.getCatalog(),
                    table.getSchema(), table.getName()).alias(table.getAlias()).join(join)
                    .nested(newLeftTable).subquery(subquery).hints(table.getHints())
                    .columnAliases(table.getColumnAliases()).tableOptions(table.getTableOptions()).build();
        }
        return table;
    }

    /**
     * Rewrites a <code>&lt;select_item&gt;</code> if needed.
     * @param selectItem A node representing a select item.
     * @return The (modified) node representing a select item.
     * @throws Exception On error.
     */
    @Override
    protected SelectItem rewriteSelectItem(final SelectItem selectItem)
            throws Exception {
        // A select item that needs rebuilding is rebuilt in full before any MIN/MAX handling.
        if (needsRebuild(selectItem)) {
            final ExpressionRebuilder rebuilder = new ExpressionRebuilder();
            rebuilder.rewrite(selectItem);
            return (SelectItem) rebuilder.getResult();
        }
        if (selectItem.getExpression() != null) {
            if (needsRebuild(selectItem.getExpression())) {
                final ExpressionRebuilder rebuilder = new ExpressionRebuilder();
                rebuilder.rewrite(selectItem.getExpression());
                return new CompositeItem(selectItem.getName(), rebuilder.getResult());
            }
        }
        // e.g. MIN(NEGATE(x)) becomes NEGATE(MAX(x)) and MAX(NEGATE(x)) becomes NEGATE(MIN(x));
        // any other aggregate keeps its name.
        if (SqlShapeUtils.isAggregateCall(selectItem)) {
            FunctionCall fc = (FunctionCall) selectItem;
            if (1 == fc.getArguments().size()
                    && fc.getArguments().get(0) instanceof FunctionCall) {
                FunctionCall fc2 = (FunctionCall) fc.getArguments().get(0);
                if (StringUtils.equalsText("NEGATE", fc2.getName())) {
                    Expression coreNode = fc2.getArguments().get(0);
                    // move the negation out of the aggregate, swapping MIN and MAX
                    if (StringUtils.equalsText("MIN", fc.getName())) {
                        fc =  new FunctionCall("MAX", fc.getModifier(), fc
                                .getArguments());
                        // The argument list is shared with the old call, so setting it changes
                        // both lists.
                        fc.getArguments().set(0, coreNode);
                    } else if (StringUtils.equalsText("MAX", fc.getName())) {
                        fc =  new FunctionCall("MIN", fc.getModifier(), fc
                                .getArguments());
                        fc.getArguments().set(0, coreNode);
                    } else {
                        fc.getArguments().set(0, coreNode);
                    }
                    // The NEGATE node's argument list is reused to hold the new aggregate.
                    fc2.getArguments().set(0, fc);
                    return new FunctionCall("NEGATE", fc.getModifier(), fc2
                            .getArguments());
                }
                return super.rewriteSelectItem(selectItem);
            }
        }
        return selectItem;
    }

    /**
     * Rewrites an expression if needed.
     * @param ce The expression.
     * @return The (modified) node representing an expression.
     * @throws Exception On error.
     */
    @Override
    protected Expression rewriteExpression(final Expression ce)
            throws Exception {
        // Parameter markers are always rebuilt, even outside select items.
        if (ce instanceof ParameterItem) {
            ExpressionRebuilder rebuilder = new ExpressionRebuilder();
            rebuilder.rewrite(ce);
            return rebuilder.getResult();
        }
        return super.rewriteExpression(ce);
    }

}
