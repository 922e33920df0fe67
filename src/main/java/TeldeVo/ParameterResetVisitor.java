package TeldeVo;

import java.util.List;

/**
 * Rewrite that clears the parameter values of a query node.
 */
final class ParameterResetVisitor extends ExpressionVisitor2
{
  /**
   * Constructs a new rewrite engine.
   * @param source The visitor on which to chain this rewrite to.
   * @param errors List of any errors encountered during rewriting.
   */
  public ParameterResetVisitor( ExpressionVisitor2 source, List<Exception> errors )
  {
    super( source, errors );
  }
  
  /**
   * Rewrites an individual query node.
   * @param node   The node on which to apply this rewrite.
   * @param context The data source provider.
   * @param rewriteScope The rewrite scope.
   */
  @Override
  public void visit( QueryNode node, DataSourceProvider context, RewriteScope rewriteScope ) throws Exception {
    // Clear the parameters, then set each select item's first parameter value to null.
    node.getParameters().clear();
    for (SelectItem si: node.getSelectItems()) {
      // Select items without a parameter are skipped.
      if (si.getParameter() != null) {
        si.getParameter().getValues()[0] = null;
      }
    }
  }
}
