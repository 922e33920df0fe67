/*
 * Rewrite pass that applies the OR-to-IN transform to statements with a joinable source. Failures
 * are added to the shared errors list instead of stopping the pass.
 */
package TeldeVo;

import java.util.List;

public final class OrToInRewriter extends JoinVisitor {
  public OrToInRewriter(DataSourceProvider schema, List<Exception> errors) {
    super(QueryRewriteKind.ReplaceOrLogicalOperatorWithInClause, schema, errors);
  }

  @Override
  public void applyJoin(QueryNode statement, RewriteScope scope) {
    try {
      new OrToInTransform().rewrite(new QueryNodeHolder(statement));
    } catch (Exception e) {
      errors.add(e);
    }
  }

  @Override
  protected boolean shouldVisit(QueryNode statement) {
    return hasJoinableSource(statement);
  }
}
