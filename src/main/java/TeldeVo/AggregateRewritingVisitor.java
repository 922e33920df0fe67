package TeldeVo;

import java.util.List;

/**
 * Simplifies SELECTs: aggregate-only or table-less queries lose every clause, and some aggregates
 * of constants become constants.
 */
class AggregateRewritingVisitor extends ExpressionVisitor2 {

  public AggregateRewritingVisitor(ExpressionVisitor2 parent, List<Exception> exceptions2) {
    super(parent, exceptions2);
  }

  @Override
  public void visit(QueryNode node, DataSourceProvider ds, RewriteScope scope) throws Exception {
    // Nodes that are not QueryBlock are ignored; unions are rewritten on both sides.
    if (!(node instanceof QueryBlock))
      return;

    if (node instanceof UnionNode) {
      visit(((UnionNode)node).left(), ds, scope);
      visit(((UnionNode)node).right(), ds, scope);
      return;
    }

    SelectNode select = (SelectNode)node;
    // Inner nodes are rewritten before this SELECT is checked, so the aggregate-only test sees the
    // rewritten list.
    new ScopedNodeVisitor(this, errors, ds, scope).tryVisit(select);
    // Only a query without WHERE and HAVING loses its clauses: they could leave no row to
    // aggregate, or none to give.
    if ((SqlShapeUtils.isAggregateOnly(select) && select.getWhere() == null && select.getHaving() == null)
        || StringUtils.equalsIgnoreCase("NO_TABLE_QUERY_TABLE", select.getTableName())) {
      select.setFrom((FromClause)null);
      select.setJoins(new NodeList2<JoinEntry>());
      select.setWhere((ExprNode)null);
      select.setGroupBy(new NodeList2<Expression>(), false);
      select.setOrderBy(new NodeList2<OrderItem>());
      return;
    }

    NodeList2 fragments = select.getSelectList();
    for (int i = 0; i < fragments.size(); i++) {
      SelectItem item = (SelectItem)fragments.get(i);

      if (!(item instanceof FunctionCall))
        continue;

      FunctionCall aggregate = (FunctionCall)item;
      String getAggregateFrame = aggregate.getName();
      boolean needsCountExtraction = false;

      String name = getAggregateFrame;
      name = StringUtils.toUpperCase(name);
      // SUM and COUNT are never replaced by their argument, since their result depends on the row
      // count.
      if (StringUtils.equalsIgnoreCase("SUM", name))
        needsCountExtraction = true;

      NodeList2 args = aggregate.getArguments();
      if (StringUtils.equalsIgnoreCase("COUNT", StringUtils.toUpperCase(getAggregateFrame)) || StringUtils.equalsIgnoreCase("COUNT_BIG", StringUtils.toUpperCase(getAggregateFrame))) {

        // Assumes COUNT has at least one argument.
        Expression arg = (Expression)args.get(0);
        if (arg instanceof FunctionCall) {
          FunctionCall extractMinor = (FunctionCall)arg;
          if (StringUtils.equalsIgnoreCase("DISTINCT", extractMinor.getName()) && extractMinor.getArguments().get(0) instanceof ValueNode
              && select.getGroupBy().size() > 0) {
            // COUNT(DISTINCT literal) becomes the constant 1 in a query with GROUP BY
            ValueHolder oneLiteral = new ValueHolder(ValueType.NUMBER, "1");
            ValueNode replacement = new ValueNode(oneLiteral);
            fragments.set(i, new ValueItem(aggregate.getAlias(), replacement));
            continue;
          }
        }
        needsCountExtraction = true;
      }

      if (!needsCountExtraction) {
        // Other value-preserving aggregates of a literal, such as MIN(5), are replaced by that
        // literal, in a query with GROUP BY: its groups are never empty, and it stays grouped.
        boolean needsArgumentPushdown = QueryAnalyzer.isValuePreserving(getAggregateFrame);
        if (needsArgumentPushdown && args.size() > 0 && args.get(0) instanceof ValueNode && select.getGroupBy().size() > 0) {
          fragments.set(i, new ValueItem(aggregate.getAlias(), (ValueNode)args.get(0)));
        }
      }
    }

    return;
  }
}
