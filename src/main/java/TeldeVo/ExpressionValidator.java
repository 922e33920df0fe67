/*
 * Checks statements during a StrExprOrderBy visit, adding each validation failure to the shared
 * error list instead of stopping, so later statements are still checked.
 */
package TeldeVo;

import java.util.List;

/**
 * Runs a SubExpressionValidator on each statement that has a joinable source.
 */
final class ExpressionValidator extends JoinVisitor {
  public ExpressionValidator(DataSourceProvider metadataSource, List<Exception> errors) {
    super(QueryRewriteKind.StrExprOrderBy, metadataSource, errors);
  }

  @Override
  public void applyJoin(QueryNode statement, RewriteScope scope) {
    try {
      new SubExpressionValidator().rewrite(new QueryNodeHolder(statement));
    } catch (Exception ex) {
      errors.add(ex);
    }
  }

  @Override
  protected boolean shouldVisit(QueryNode statement) {
    return hasJoinableSource(statement);
  }
}
