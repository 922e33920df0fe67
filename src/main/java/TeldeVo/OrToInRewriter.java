package TeldeVo;

import java.util.List;

/**
 * Rewrites OR conditions into IN clauses for statements that have a joinable source.
 */
public final class OrToInRewriter extends JoinVisitor {
  public OrToInRewriter(DataSourceProvider schema, List<Exception> errors) {
    super(RewriteRule.ReplaceOrLogicalOperatorWithInClause, schema, errors);
  }

  @Override
  public void applyJoin(Statement statement, RewriteScope scope) {
    try {
      new OrToInTransform().apply(new StatementHolder(statement));
    } catch (Exception e) {
      // Failures are collected instead of thrown, so the remaining rewrites still run.
      errors.add(e);
    }
  }

  @Override
  protected boolean shouldVisit(Statement statement) {
    return hasJoinableSource(statement);
  }
}
