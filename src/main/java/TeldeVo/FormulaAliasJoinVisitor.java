/*
 * Join visitor of kind FormulaAlias: it skips nodes that are not query blocks or whose a() list is
 * empty, and runs a fresh ColumnAliasGenerator over the rest with the inherited context and the
 * given scope.
 */
package TeldeVo;

import java.util.List;

final class FormulaAliasJoinVisitor extends JoinVisitor {
  public FormulaAliasJoinVisitor(DataSourceProvider provider, List<Exception> errors) {
    super(QueryRewriteKind.FormulaAlias, provider, errors);
  }

  @Override
  public void applyJoin(QueryNode node, RewriteScope scope) {
    new ColumnAliasGenerator(null, errors).rewrite(node, context, scope);
  }

  @Override
  protected boolean shouldVisit(QueryNode node) {
    if (!(node instanceof QueryBlock))
      return false; //nothing to look for

    List<?> columnRefs = node.a();
    if (columnRefs.size() == 0) return false;

    return true;
  }
}
