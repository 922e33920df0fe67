package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides what of a query a REST table is asked for: the conditions its request takes
 * (ResourceQueryBuilder: ids in the path, filterable columns as query parameters) go to the
 * source; those it leaves, and ORDER BY (with LIMIT and OFFSET then), stay with the engine.
 */
public class FilterQueryTask extends AbstractWhereRewriter {
  private boolean supported = true;
  private final List<Expression> residuals = new ArrayList<Expression>();

  public FilterQueryTask() {
    super(null);
  }

  @Override
  protected RewritePlan createRewrite() {
    // No rewrite is offered when the query names no table.
    if (connection == null) {
      supported = false;
      setRewriteMode(RewriteMode.Partial);
      return null;
    }

    ResourceQueryBuilder builder;
    try {
      builder = new ResourceQueryBuilder("", "", context, getSession(), getMetadata());
      builder.setCollectionAllowed(true);
      builder.setInOperatorAllowed(caseSensitive);
      builder.parse();
    } catch (Exception e) {
      // Complete: the request is built again when the table is read, and raises its error there.
      return null;
    }

    // Any residual pair at all lowers the level from Complete to Partial.
    for (QueryPart kvp : builder.getResiduals()) {
      setRewriteMode(RewriteMode.Partial);
      // ClauseTypeC keys are unwrapped before being added as residuals.
      if (kvp.element instanceof ClauseTypeC) {
        kvp.element = ((ClauseTypeC) kvp.element).f();
      }
      recordUnsupported(kvp.element, ClauseKind.Where);
      residuals.add(kvp.element);
    }
    return null;
  }

  /** A condition goes to the source unless the request leaves it to the engine. */
  @Override
  protected boolean acceptExpression(Expression expression, RewriteState state) {
    return supported && !residuals.contains(expression);
  }

  @Override
  protected boolean acceptSelectItem(SelectItem item, RewriteState context) {
    return item instanceof ColumnRef;
  }

  @Override
  protected boolean acceptOrderItem(OrderItem subquery, RewriteState context) {
    return false;
  }

  @Override
  protected int promptTypeFor(ColumnDefinition2 info) throws Exception {
    if (WorkdayCollectionOperation.isIdentifierQuery(getSession(), info))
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
  protected boolean isIgnored(ColumnDefinition2 info) throws Exception {
    return false;
  }
}
