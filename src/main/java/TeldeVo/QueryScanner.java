/*
 * Walks a query tree and records whether it contains a marked QueryBlock, an ExistsNode predicate
 * or a ClauseTypeC predicate, for callers to read through the getters after scan. The flags are
 * never reset, so reusing one instance reports results accumulated over every scan.
 */
package TeldeVo;

class QueryScanner extends AbstractVisitor {
  private boolean sawStar = false;

  private boolean sawTracked = false;

  private boolean sawMarkedBlock = false;

  public void scan(QueryNode root) throws ReportException {
    // Any failure during the walk is rethrown through SchemaException.wrap.
    try {
      visitStatement(root);
    } catch (Exception e) {
      throw SchemaException.wrap((Throwable) e);
    }
  }

  @Override
  protected boolean visitStatement(QueryNode node) throws Exception {
    if (node instanceof QueryBlock) {
      QueryBlock block = (QueryBlock) node;
      if (block.isMarked())
        this.sawMarkedBlock = true;
    } 
    super.visitStatement(node);
    return false;
  }

  @Override
  protected ExprNode rewritePredicate(ExprNode node) throws Exception {
    if (node instanceof ExistsNode)
      this.sawStar = true; 
    if (node instanceof ClauseTypeC)
      this.sawTracked = true; 
    return super.rewritePredicate(node);
  }

  public boolean hasStarExpression() {
    return this.sawStar;
  }

  public boolean hasTrackedExpression() {
    return this.sawTracked;
  }

  public boolean hasMarkedBlock() {
    return this.sawMarkedBlock;
  }
}
