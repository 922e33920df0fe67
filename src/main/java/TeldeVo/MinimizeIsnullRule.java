/*
 * Join rewrite rule that runs an IsnullMinimizer, built on the visitor's context, over each node
 * with a joinable source. Exceptions are collected in the error list, so later nodes are still
 * visited.
 */
package TeldeVo;

import java.util.List;

final class MinimizeIsnullRule extends JoinVisitor {
   public MinimizeIsnullRule(DataSourceProvider provider, List<Exception> errorList) {
      super(QueryRewriteKind.MinimizeIsnullKeyColumn, provider, errorList);
   }

   @Override
   public void applyJoin(QueryNode node, RewriteScope scope) {
      try {
         IsnullMinimizer minimizer = new IsnullMinimizer(this.context);
         minimizer.rewrite(new QueryNodeHolder(node));
      } catch (Exception e) {
         this.errors.add(e);
      }

   }

   @Override
   protected boolean shouldVisit(QueryNode node) {
      return this.hasJoinableSource(node);
   }
}
