/*
 * Rewrites the WHERE and HAVING conditions of the SELECT blocks it reaches, and the conditions of
 * join entries in their FROM clauses. Union nodes are split into their two sides, nested blocks
 * are visited through ScopedNodeVisitor before the block's own clauses, and join entries are
 * rebuilt only where something changed.
 */
package TeldeVo;

import java.util.List;

class ClauseRewritingVisitor extends ExpressionVisitor2 {
  public ClauseRewritingVisitor(final ExpressionVisitor2 visitor, List<Exception> errors) {
    super(visitor, errors);
  }

  public void visit(final QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception {
    if (!(node instanceof QueryBlock)) return; //not a query block.

    // A union is not rewritten itself; each side is visited on its own, so nested unions recurse
    // until SELECT blocks are reached.
    if (node instanceof UnionNode) {
      this.visit(((UnionNode) node).r(), provider, scope);
      this.visit(((UnionNode) node).v(), provider, scope);
      return;
    }

    SelectNode select = (SelectNode) node;

    //recurse
    ScopedNodeVisitor support = new ScopedNodeVisitor(this, this.errors, provider, scope);
    // Blocks reached by the support visitor are processed before this block's own clauses.
    support.tryVisit(select);

    //rewrite the where and having clauses
    ClauseRewriter clauseRewriter = new ClauseRewriter();
    ExprNode where = select.ad_();
    if (where != null) {
      // The result is stored back even when rewrite reports no change; one ClauseRewriter serves
      // both clauses, so each result is read right after its own rewrite call.
      clauseRewriter.rewrite(where);
      select.a((ExprNode) clauseRewriter.getResult());
    }

    ExprNode having = select.w();
    if (having != null) {
      clauseRewriter.rewrite(having);
      select.c((ExprNode) clauseRewriter.getResult());
    }

    FromClause fromClause = select.s();
    if (fromClause != null && fromClause.e() != null) {
      // A null result means the join tree is unchanged, and the FROM clause is kept as it is.
      JoinEntry newJoinEntry = a(fromClause.e());
      if (newJoinEntry != null) {
        select.b(FromClause.a(fromClause).a(newJoinEntry).a());
      }
    }
  }

  /**
   * Returns a new entry with its nested FROM join and its condition d() rewritten, or null when
   * neither changed; the given entry is not modified. Only the changed flag returned by rewrite
   * decides whether the rewritten condition is used.
   */
  private JoinEntry a(JoinEntry entry) throws Exception {
    if (entry != null) {
      boolean changed = false;
      FromClause nestedFrom = entry.c();
      if (nestedFrom != null && nestedFrom.e() != null) {
        JoinEntry newEntry = a(nestedFrom.e());
        if (newEntry != null) {
          changed = true;
          nestedFrom = FromClause.a(nestedFrom).a(newEntry).a();
        }
      }

      boolean whereChanged = false;
      ClauseRewriter whereRewriter = null;
      if (entry.d() != null) {
        whereRewriter = new ClauseRewriter();
        whereChanged = whereRewriter.rewrite(entry.d());

      }

      if (whereChanged)
        return new JoinEntry(entry.a(), nestedFrom, (ExprNode) whereRewriter.getResult(), entry.e(), entry.f());
      else if (changed)
        return new JoinEntry(entry.a(), nestedFrom, entry.d(), entry.e(), entry.f());
    }

    //entry or its children wasn't changed, returning null indicates not to change the current element
    return null;
  }
}
