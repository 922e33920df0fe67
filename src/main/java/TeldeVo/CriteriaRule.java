/*
 * Join rewrite rule that runs a CriteriaOptimizer over each node with a joinable source. A failing
 * rewrite is added to the shared error list instead of being thrown, so the visit goes on to later
 * nodes.
 */
package TeldeVo;

import java.util.List;

final class CriteriaRule extends JoinVisitor {
   public CriteriaRule(DataSourceProvider provider, List<Exception> errorList) {
      super(QueryRewriteKind.Criteria, provider, errorList);
   }

   @Override
   public void applyJoin(QueryNode node, RewriteScope scope) {
      QueryNodeHolder holder = new QueryNodeHolder(node);

      try {
         CriteriaOptimizer optimizer = new CriteriaOptimizer();
         optimizer.rewrite(holder);
      } catch (Exception e) {
         this.errors.add(e);
      }

   }

   @Override
   protected boolean shouldVisit(QueryNode node) {
      return this.hasJoinableSource(node);
   }
}
