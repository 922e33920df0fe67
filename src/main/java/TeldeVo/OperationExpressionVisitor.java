package TeldeVo;

import java.util.List;

public final class OperationExpressionVisitor extends JoinVisitor {

  public OperationExpressionVisitor(DataSourceProvider context, List<Exception> errors) {
    super(VisitorKind.OperationExpression, context, errors);
  }

  @Override
  protected boolean shouldVisit(QueryNode node) {
    return node instanceof QueryBlock || node instanceof ValueNode;
  }

  @Override
  public void applyJoin(QueryNode joinedSource, RewriteScope shardMap) {
    try {
      new NegationSimplifier().simplify(new OperationWrapper(joinedSource));
    } catch (Exception e) {
      errors.add(e);
    }
  }
}
