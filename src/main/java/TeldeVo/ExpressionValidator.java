package TeldeVo;

import java.util.List;

/**
 * Runs a StatementChecker on each statement that has a joinable source.
 */
final class ExpressionValidator extends JoinVisitor {
  public ExpressionValidator(DataSourceProvider metadataSource, List<Exception> errors) {
    super(ExpressionType.StrExprOrderBy, metadataSource, errors);
  }

  @Override
  public void applyJoin(Statement statement, RewriteScope scope) {
    // Failures are collected into errors rather than thrown, so one bad statement does not stop
    // the remaining ones.
    try {
      new StatementChecker().check(new StatementNode(statement));
    } catch (Exception ex) {
      errors.add(ex);
    }
  }

  @Override
  protected boolean shouldVisit(Statement statement) {
    return hasJoinableSource(statement);
  }
}
