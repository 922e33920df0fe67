/*
 * Base for dialect visitors: rewrite hooks build replacement nodes from a tokenizer context, and
 * naming hooks map nodes to text. Subclasses override only the hooks their dialect needs. Most
 * defaults return null; the exceptions are the pass-through hooks, defaultMode, toSql and
 * wrapSelect. toSql prints a node through an ExpressionPrinter created from this visitor, and
 * wrapSelect forwards statically to SqlParser.
 */
package TeldeVo;

/**
 * Overridable hooks for rewriting and naming the parts of a query. Each default returns null or the given input
 * unchanged.
 */
public abstract class QueryVisitor {

  /**
   * Hooks that take only a tokenizer build their node from the context, and each of them defaults
   * to null.
   */
  public QueryNode rewriteSelect(SqlTokenizer context) throws Exception { return null; }

  public Expression rewriteTable(SqlTokenizer context) throws Exception { return null; }

  /**
   * Unlike the other table hooks, returns the given table, so by default the reference stays as it
   * is.
   */
  public Expression rewriteTableRef(Expression table, SqlTokenizer context) throws Exception { return table; }

  public Expression rewriteTableTarget(SqlTokenizer context, Expression table) throws Exception { return null; }

  public String nameOfSelect(QueryNode node) throws Exception { return null; }

  public String nameOfTable(Expression table) throws Exception { return null; }

  public String nameOfNode(SqlTokenizer cset) throws Exception { return null; }

  public String nameOfColumn(FromClause col) throws Exception { return null; }

  public String nameOfJoinColumn(JoinEntry qn, FromClause joinCol) throws Exception { return null; }

  public String nameOfJoin(JoinEntry qn) throws Exception { return null; }

  public String nameOfItem(SelectItem cn) throws Exception { return null; }

  public String aliasOfColumn(FromClause col) throws Exception { return null; }

  public String nameOfLiteral(ValueNode literal) throws Exception { return null; }

  public String aliasOfLiteral(ValueNode literal) throws Exception { return null; }

  /**
   * Ignores the context by default and falls back to nameOfLiteral, so overriding only that method
   * also covers this call.
   */
  public String nameOfLiteralIn(SqlTokenizer context, ValueNode literal) throws Exception {
    return nameOfLiteral(literal);
  }

  public String nameOfTablePair(Expression leftTable, Expression rightTable) throws Exception { return null; }

  public String nameOfExpression(QueryBlock expr) throws Exception { return null; }

  public AbstractPlaceholder rewriteFunction(SqlTokenizer context) throws Exception { return null; }

  public String nameOfFunction(AbstractPlaceholder fn) throws Exception { return null; }

  public ParameterItem rewriteParam(SqlTokenizer pd) throws Exception { return null; }

  public String nameOfParam(ParameterItem p) throws Exception { return null; }

  public String nameOfParamWithType(ParameterItem p, String datatype, String paramname) throws Exception { return null; }

  public String joinNames(String fromTableName, String joinTableName, String rnd) throws Exception { return null; }

  public String nameOfList(NodeList2<ParameterItem> allExpressions) throws Exception { return null; }

  public Expression rewriteSource(SqlTokenizer context) throws Exception { return null; }

  public String aliasOfTable(Expression table) throws Exception { return null; }

  public QueryContext createContext() { return null; }

  /**
   * One of the few non-null defaults: NameMode.DEFAULT.
   */
  public NameMode defaultMode() { return NameMode.DEFAULT; }

  public String quoteName(String n) throws Exception { return null; }

  public String nameOfKeyword(ComparisonNode keyword) throws Exception { return null; }

  /**
   * Returns null rather than an empty array.
   */
  public String[] reservedWords() { return null; }

  public FromClause rewriteColumn(SqlTokenizer c) throws Exception { return null; }

  /**
   * Returns the target clause unchanged, whereas rewriteColumnClause below returns null.
   */
  public FromClause rewriteClause(SelectNode left, SqlTokenizer lc, FromClause target) throws Exception {
    return target;
  }

  public FromClause rewriteColumnClause(FromClause left, SelectNode right, SqlTokenizer rc) throws Exception {
    return null;
  }

  public ExprNode rewriteJoin(SqlTokenizer lc, Expression lt, ComparisonOperator operatorType, QueryNode targetQuery)
      throws Exception { return null; }

  public String aliasOfSelect(QueryNode node) { return null; }

  public String nameOfAlias(ValueNode node) { return null; }


  public void visitExpression(SqlTokenizer context, QueryBlock filter)
      throws Exception {}

  /**
   * The statement as SQL text of this dialect.
   */
  public String toSql(QueryNode node) throws Exception {
    // The printer is created from this visitor, so the output depends on which subclass is in use.
    return ExpressionPrinter.create(this).generate(node);
  }

  /**
   * Being static, it cannot be overridden by a dialect; it forwards straight to
   * SqlParser.wrapSelect.
   */
  public static Expression wrapSelect(SqlTokenizer context, QueryNode outer) throws Exception {
    return SqlParser.wrapSelect(context, outer);
  }
}
