package TeldeVo;

import java.util.List;

public final class QueryStatementVisitor extends JoinVisitor
{
  /**
   * Construct the visitor.
   * @param kind The kind of rewrite the visitor applies.
   * @param source The visitor on which to chain this one.
   * @param errors List of any errors encountered.
   */
  public QueryStatementVisitor(QueryRewriteKind kind, DataSourceProvider source, List<Exception> errors)
  {
    super(kind, source, errors);
  }
  
  @Override
  public void applyJoin( QueryNode node, RewriteScope rewriteScope )
  {
    // A fresh symbol table and expander are built for each call, so no state carries over between
    // nodes.
    SymbolTable symbolTable = new  SymbolTable(null, errors);
    ColumnExpander columnExpander = new ColumnExpander(symbolTable, errors);
    
    QueryRewriter rewritter = new QueryRewriter(columnExpander, this.errors);
    // The cast assumes shouldVisit only admits QueryBlock nodes.
    rewritter.rewrite((QueryBlock)node, this.context, rewriteScope);
  }

  @Override
  protected boolean shouldVisit( QueryNode select )
  {
    // Only nodes with a joinable source are rewritten; all others are skipped.
    return hasJoinableSource(select);
  }
}
