package TeldeVo;

/**
 * This class is used simply to validate the LOCK/COMMIT/ROLLBACK/UNLOCK/BEGIN/END/TRANSACTION keywords.
 * It is not actually an executable statement.
 */
final class TransactionKeywordStatement extends QueryNode
{
  private String                keyword;
  private String[]              keywordList;
  
  /**
   * Default constructor, used by the clone method.
   */
  private TransactionKeywordStatement()
  {
    super(null);
  }
  
  /**
   * Constructor - validate the keyword of the parse tree.
   * @param node The parse tree from which to construct the statement.
   * @param definition The definition used to parse the statement.
   */
  public TransactionKeywordStatement(SqlTokenizer node, QueryVisitor definition) throws Exception {
    super(definition);
    SqlToken kw = node.getKeywordToken();
    // The constructor returns only for these seven keywords; any other keyword throws error
    // 393220.
    if (kw.isKeyword("LOCK")
    ||  kw.isKeyword("COMMIT")
    ||  kw.isKeyword("ROLLBACK")
    ||  kw.isKeyword("UNLOCK")
    ||  kw.isKeyword("BEGIN")
    ||  kw.isKeyword("END")
    ||  kw.isKeyword("TRANSACTION")) {
      return;
    }
    throw SchemaException.fromError(new ServiceException.Builder().withMessage("Unrecognized keyword: '{0}'.").withCode(393220).build());
  }

  /**
   * Creates a copy of the statement.
   * @return A copy of the statement.
   */
  @Override
  public Object clone() {
    // Uses the private no-argument constructor, which skips keyword validation; the copied fields
    // are shared, not deep-copied.
    TransactionKeywordStatement clone = new TransactionKeywordStatement();
    clone.copyFrom(this);
    return clone;
  }

  /**
   * Protected method for copying all the properties of the statement.
   * Called internally (by the clone method).
   * @param copy The statement to copy.
   */
  @Override
  protected void copyFrom(QueryNode copy) {
    super.copyFrom(copy);
    TransactionKeywordStatement tkCopy = (TransactionKeywordStatement)copy;
    // keyword and keywordList are never set by the constructor, so they copy as null.
    keyword     = tkCopy.keyword;
    keywordList = tkCopy.keywordList;
  }

  /**
   * Nothing is generated for these keywords.
   */
  @Override
  public void accept(NodeVisitor visitor) throws Exception {}  
}
