/*
 * Rewrite pass of kind OperationExpression that runs a NegationSimplifier over every QueryBlock,
 * wrapped in a QueryNodeHolder. An exception is added to the error list instead of ending the
 * pass.
 */
package TeldeVo;

import java.util.List;

public final class OperationExpressionVisitor extends JoinVisitor {

  public OperationExpressionVisitor(DataSourceProvider context, List<Exception> errors) {
    super(QueryRewriteKind.OperationExpression, context, errors);
  }

  @Override
  protected boolean shouldVisit(QueryNode node) {
    return node instanceof QueryBlock;
  }

  @Override
  public void applyJoin(QueryNode joinedSource, RewriteScope shardMap) {
    try {
      new NegationSimplifier().rewrite(new QueryNodeHolder(joinedSource));
    } catch (Exception e) {
      errors.add(e);
    }
  }
}
