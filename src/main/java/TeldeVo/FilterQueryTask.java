package TeldeVo;

public class FilterQueryTask extends AbstractWhereRewriter {

  public FilterQueryTask() {
    super(null);
  }

  @Override
  protected ResultSource2 createRewrite() {
    // No rewrite is offered when the connection is missing or disabled, or when a filter is
    // already set.
    if (connection == null || !connection.isEnabled() || connection.getFilter() != null) {
      return reportSupport(SupportLevel.None);
    }

    ResourceQueryBuilder builder;
    try {
      builder = new ResourceQueryBuilder("", "", context, getSession(), getMetadata());
      builder.setCollectionAllowed(true);
      builder.setInOperatorAllowed(caseSensitive);
      builder.build();
    } catch (Exception e) {
      return reportSupport(SupportLevel.Complete);
    }

    SupportLevel level = SupportLevel.Complete;
    // Any residual pair at all lowers the level from Complete to Partial.
    for (FilterPair kvp : builder.getResiduals()) {
      level = SupportLevel.Partial;
      // ClauseTypeC keys are unwrapped before being added as residuals.
      if (kvp.key instanceof ClauseTypeC) {
        kvp.key = ((ClauseTypeC) kvp.key).unwrap();
      }
      addResidual(kvp.key, kvp.value);
    }

    reportSupport(level);
    return null;
  }

  @Override
  protected boolean acceptsItem(SelectItem item, NodeContext context) {
    return item instanceof ColumnRef;
  }

  @Override
  protected boolean acceptsTable(Expression table, NodeContext context) {
    return true;
  }

  @Override
  protected boolean acceptsTableName(Expression table) {
    return true;
  }

  @Override
  protected boolean acceptsTableAlias(Expression table) {
    return true;
  }

  @Override
  protected boolean rejectsTable(Expression table, NodeContext context) {
    return false;
  }

  @Override
  protected boolean rejectsJoin(ExprNode filter, NodeContext context) {
    return false;
  }

  @Override
  protected boolean rejectsSubquery(OrderItem subquery, NodeContext context) {
    return false;
  }

  @Override
  protected int rankOperator(ColumnDefinition2 info) throws Exception {
    if (WorkdayCollectionOperation.isCollection(getSession(), info))
      return 1;

    String filterable = info.getProperty("other:filterable");
    if (!StringUtils.toBoolean(filterable, false)) {
      return -1;
    }

    // Assumes the property is present once filterable is true; a null here would throw.
    String ops = info.getProperty("other:supportedoperators");

    if (ops.contains("IN"))
      return 100;

    if (caseSensitive) {
      return 1;
    } else {
      return -1;
    }
  }

  @Override
  protected boolean supportsBatch(ColumnDefinition2 info) throws Exception {
    return false;
  }
}
