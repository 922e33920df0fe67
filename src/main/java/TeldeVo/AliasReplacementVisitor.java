/*
 * Runs for nodes with a joinable source: each join block is handed to a new AliasReplacer, with
 * this visitor's context and error list, for the ReplaceAliasInProjection rewrite.
 */
package TeldeVo;

import java.util.List;

public final class AliasReplacementVisitor extends JoinVisitor {
  public AliasReplacementVisitor(DataSourceProvider context, List<Exception> errors) {
    super(QueryRewriteKind.ReplaceAliasInProjection, context, errors);
  }

  @Override
  public void applyJoin(QueryNode block, RewriteScope scope) {
    (new AliasReplacer(null, errors)).rewrite(block, context, scope);
  }

  @Override
  protected boolean shouldVisit(QueryNode node) {
    return hasJoinableSource(node);
  }
}
