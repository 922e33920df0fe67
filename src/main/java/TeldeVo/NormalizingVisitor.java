/*
 * Rewrites the FROM clauses of select blocks and recurses into both sides of a union; other nodes
 * are left alone. A select first goes through a ScopedNodeVisitor, then each FROM clause is
 * flattened by normalizeStatement when it wraps an inner statement or references a join key. A
 * clause that references a join key but cannot be eliminated stops the rewrite with a translated
 * service exception. The list is changed in place and is set back on the select only when at least
 * one entry changed.
 */
package TeldeVo;

import java.util.List;

/**
 * Normalizes the FROM clauses of query blocks and recurses into both
 * sides of unions.
 */
class NormalizingVisitor extends ExpressionVisitor2 {

  public NormalizingVisitor(ExpressionVisitor2 ec, List<Exception> e) {
    super(ec, e);
  }

  @Override
  public void visit(QueryNode node, DataSourceProvider dataSourceProvider, RewriteScope scope) throws Exception {

    if ( !(node instanceof QueryBlock) ) {
      return; // nothing to do
    }

    // A union is reached only if it also passes the QueryBlock test; any other QueryBlock is cast
    // to SelectNode.
    if ( node instanceof UnionNode ) {
      UnionNode qb = (UnionNode) node;
      visit(qb.getLeft(), dataSourceProvider, scope);
      visit(qb.getRight(), dataSourceProvider, scope);
      return;
    }

    SelectNode select = (SelectNode) node;
    {
      ScopedNodeVisitor scopedNodeVisitor = new ScopedNodeVisitor(this, errors,
              dataSourceProvider, scope);
      scopedNodeVisitor.tryVisit(select);
    }

    NodeList2 fromClauses = select.getFromClauses();
    boolean fromClausesWereUpdated = false;
    for ( int i = 0; i < fromClauses.size(); i++ ) {
      FromClause from = (FromClause) fromClauses.get(i);
      // Inner statements are flattened first, and the key-reference test below runs on the
      // flattened clause. That clause can therefore be normalized a second time at the bottom of
      // the loop.
      if ( from.hasInnerStatement() ) {
        FromClause normalized = normalizeStatement(from);
        fromClauses.set(i, normalized);
        fromClausesWereUpdated = true;
        from = normalized;
      }
      if ( !SqlShapeUtils.referencesJoinKey(from) ) {
        continue;
      }

      // A clause that references a join key must be eliminable. Otherwise the whole statement is
      // rejected, and the select text is put into the message.
      if ( !SqlShapeUtils.isJoinEliminable(from) ) {
        throw ExceptionTranslator.translate(new ServiceException.Builder()
                .withCode(0)
                .withType(ServiceType.SQL)
                .withFormattedMessage( "Normalization is not supported for the SQL statement '{0}'.",
                        new Object[]{select.toString()})
                .withDetail("exception.code", "Normalization No Support Exception")
                .buildWithDefaults());
      }

      FromClause normalized = normalizeStatement(from);
      fromClauses.set(i, normalized);
      fromClausesWereUpdated = true;
    }
    if ( fromClausesWereUpdated ) {
      select.setFromClauses(fromClauses);
    }

  }

  /**
   * Builds a flat clause from a possibly nested one. It recurses through inner statements and
   * keeps the outer alias over the inner one. If the original clause is eliminable, it joins the
   * innermost table of every collected join onto the result. Otherwise it joins only the clause's
   * own join statement, as it stands.
   */
  private static FromClause normalizeStatement(FromClause fromClause) throws Exception {
    FromClause firstStatement;

    if ( fromClause.hasInnerStatement() ) { // Underlying statement.
      firstStatement = normalizeStatement(fromClause.getInnerStatement());
      if ( fromClause.hasAlias() ) {
        // Rebuild the normalized statement with the alias of the outer clause.
        firstStatement = FromClause.builder(firstStatement.getCatalog(), firstStatement.getSchema(), firstStatement.getTable())
                .alias(fromClause.getAlias())
                .join(firstStatement.getJoin())
                .innerStatement(firstStatement.getInnerStatement())
                .hints(firstStatement.getHints())
                .options(firstStatement.getOptions())
                .parameters(firstStatement.getParameters())
                .annotations(firstStatement.getAnnotations())
                .build();
      }

    } else {
      // Rebuild the clause without its join and inner statement.
      firstStatement = FromClause.builder(fromClause.getCatalog(), fromClause.getSchema(), fromClause.getTable())
              .alias(fromClause.getAlias())
              .join((JoinEntry) null)
              .innerStatement((FromClause) null)
              .hints(fromClause.getHints())
              .options(fromClause.getOptions())
              .parameters(fromClause.getParameters())
              .annotations(fromClause.getAnnotations())
              .build();
    }

    // The eliminability test uses the original clause, not the rebuilt one in firstStatement.
    if ( SqlShapeUtils.isJoinEliminable(fromClause) ) {
      NodeList2 joins = new NodeList2<>();
      if ( fromClause.hasJoin() ) {
        joins.add(fromClause.getJoin());
        // The clause's own join comes first, followed by whatever JoinCollector appends from that
        // join's statement.
        JoinCollector.collect(joins, fromClause.getJoin().getStatement());
      }
      for ( int i = 0; i < joins.size(); i++ ) {
        JoinEntry j = (JoinEntry) joins.get(i);
        FromClause nextStatement = j.getStatement();
        // Walks down to the innermost inner statement; only its catalog, schema, table and the
        // other copied parts survive.
        for (; nextStatement.hasInnerStatement(); nextStatement = nextStatement.getInnerStatement())
          ;
        // Rebuild the innermost statement without its join and inner statement.
        nextStatement = FromClause.builder(nextStatement.getCatalog(), nextStatement.getSchema(), nextStatement.getTable())
                .alias(nextStatement.getAlias())
                .join((JoinEntry) null)
                .innerStatement((FromClause) null)
                .hints(nextStatement.getHints())
                .options(nextStatement.getOptions())
                .parameters(nextStatement.getParameters())
                .annotations(nextStatement.getAnnotations())
                .build();

        // Each join wraps the result built so far, so the chain nests to the left. With entries j1
        // and j2 on statements s1 and s2, the result is join(join(first, s1), s2), each with its
        // own entry's type, condition, using and options.
        firstStatement = ExpressionVisitor2.join(firstStatement, nextStatement, j.getType(), j.getCondition(), j.getUsing(), j.getOptions());
      }
    } else {
      // A clause without a join is the rebuilt clause alone. A parenthesized join on the right
      // stays in parentheses: its joins need not associate with the ones before it.
      JoinEntry j = fromClause.getJoin();
      if ( j == null ) {
        return firstStatement;
      }
      FromClause nextStatement = j.getStatement();
      firstStatement = ExpressionVisitor2.join(firstStatement, nextStatement, j.getType(),
              j.getCondition(), j.getUsing(), j.getOptions());
    }

    return firstStatement;
  }

}
