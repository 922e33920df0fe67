package TeldeVo;

import java.util.HashSet;
import java.util.List;

/**
 * Rewrites unqualified table references in a statement's FROM clauses by filling in the schema and
 * catalog of the single table the schema metadata reports for them.
 */
public class TableResolver extends ExpressionVisitor2 {

  /**
   * Built lazily on the first visit and reused for nested visits, so names are those of the
   * outermost statement seen.
   */
  private HashSet<String> knownNames = null;

  public TableResolver(ExpressionVisitor2 parentVisitor, List<Exception> errors) {
    super(parentVisitor, errors);
  }

  @Override
  public void visit(QueryNode statement, DataSourceProvider schema, RewriteScope scope) throws Exception {
    // Recursive calls for union sides and sub-selects reach here with the set already built, so it
    // is not rebuilt from inner statements.
    if (knownNames == null) {
      // collect the statement's names once, lower-cased
      knownNames = lowerCaseNames(statement.getNames());
    }

    if (statement instanceof QueryBlock) {
      // Each side of a union is resolved on its own; the union node itself has no FROM clause to
      // rewrite.
      if (statement instanceof UnionNode) {
        UnionNode ubs = (UnionNode)statement;
        visit(ubs.getLeft(), schema, scope);
        visit(ubs.getRight(), schema, scope);
        return;
      }
      SelectNode sbs = (SelectNode)statement;

      // analyze all other children that are part of this query
      final ScopedNodeVisitor partialWalker = new ScopedNodeVisitor(this, errors, schema, scope);
      // Other children are walked before the FROM clause is rewritten, whether or not a schema is
      // available.
      partialWalker.tryVisit(statement);

      // if no schema to be had, then we really can't do anything
      if (schema == null)
        return;

      // analyze the joins to see if there are unqualified table references to
      // resolve using the schema; nested FROM clauses are left as they are
      FromClause from = sbs.getFrom();
      if (from == null)
        return;
      if (from.isNested())
        return;
      // look-through FROM clause and resolve unqualified names
      FromClause rootFromRef = resolveTableRef(from, schema);
      // The walk follows the chain of joins, where each join's right-hand table may carry the next
      // join.
      FromClause aRef = rootFromRef;
      JoinEntry aJoin = aRef.getJoin();
      while (aJoin != null) {
        FromClause rhs = aJoin.getTable();
        FromClause repl = resolveTableRef(rhs, schema);
        // A changed reference means a new object, so the join is rebuilt in the root chain rather
        // than edited in place.
        if (repl != rhs) {
          // apply transform
          rootFromRef =
            ExpressionVisitor2.replace(rootFromRef, aJoin,
              new JoinEntry(aJoin.getType(), repl, aJoin.getCondition(), aJoin.getUsing(), aJoin.getHints()));
        }
        // Continue from the replacement so that joins attached to it are the ones followed.
        aRef = repl;
        aJoin = aRef.getJoin();
      }
      // store the resolved FROM clause
      sbs.setFrom(rootFromRef);
    } else if (statement instanceof UpdateStatement || statement instanceof InsertStatement
        || statement instanceof MergeNode) {
      // Only the single target reference is resolved here; its joins are not walked.
      FromClause ref = statement.getFrom();
      // apply transform for lone reference
      if (schema != null)
        statement.setFrom(resolveTableRef(ref, schema));

      // process the sub-SELECT
      QueryBlock sub = null;

      if (statement instanceof UpdateStatement) {
        UpdateStatement ubs = (UpdateStatement)statement;
        sub = ubs.getSubquery();
      } else if (statement instanceof InsertStatement) {
        InsertStatement ubs = (InsertStatement)statement;
        sub = ubs.getQuery();
      } else {
        MergeNode ubs = (MergeNode)statement;
        sub = ubs.getSubquery();
      }
      // Statements without a sub-select only get their target reference resolved.
      if (sub != null) {
        visit(sub, schema, scope);
      }
    }
  }

  /**
   * Attempt to discover a match for the specified table reference by
   * inspecting the schema metadata. If a match is found then a new table
   * reference will be created containing the discovered qualifiers.
   */
  private FromClause resolveTableRef(FromClause tableRef, DataSourceProvider schema) throws Exception {
    // If this is a table function then we might need to look inside it for
    // further resolution possibilities
    if (tableRef.isTableFunction()) {
      // A throwaway SELECT wraps the function's source so the same FROM-resolution logic can run
      // on it.
      SelectNode stmt = new SelectNode(null);
      stmt.setFrom(tableRef.getSource());
      stmt.setColumns(new NodeList2<SelectItem>());
      RewriteScope scope = RewriteScope.forSelect(stmt);
      visit(stmt, schema, scope);
      // An identity comparison: the visit sets a new FROM only when something inside was resolved.
      if (tableRef.getSource() != stmt.getFrom()) {
        // since underlying expression changed we need new FromClause
        tableRef = FromClause.builder(null, null, tableRef.getName())
          .alias(tableRef.getAlias())
          .join(tableRef.getJoin())
          .withSource(stmt.getFrom())
          .subquery((QueryBlock)null)
          .options((NodeList2<String>)null)
          .build();
      }
      return tableRef;
    }
    // Derived tables have no name to look up.
    if (tableRef.isDerived())
      return tableRef;
    // Names the statement itself defines are skipped, so they are not matched to schema tables.
    if (isKnownUnresolved(tableRef))
      return tableRef;
    // A lookup runs when either qualifier is missing; a reference with both is kept as is.
    if (tableRef.getSchema() == null || tableRef.getCatalog() == null) {
      SoapTableDescriptor match = findTableMatch(tableRef, schema);
      if (match != null) {
        tableRef =
          new FromClause.Builder(tableRef)
            .schema(match.getSchemaName())
            .catalog(match.getCatalogName())
            .build();
      }
    }
    return tableRef;
  }

  /**
   * Lookup schema metadata to determine whether the specified table
   * reference matches a single table, if so then return match otherwise
   * null.
   */
  private static SoapTableDescriptor findTableMatch(FromClause tableRef,
      DataSourceProvider schema) throws Exception {
    // first search by schema and/or name
    SoapTableDescriptor[] tables = schema.getTables(
      tableRef.getCatalog(), tableRef.getSchema(), tableRef.getName());
    // An ambiguous first lookup throws here and the extended lookup is never tried.
    SoapTableDescriptor result = selectUniqueMatch(tableRef, tables);
    if (result != null) {
      return result;
    }
    // fall back to the second lookup if we didn't find anything
    tables = schema.getTableMetadata(
      tableRef.getCatalog(), tableRef.getSchema(), tableRef.getName());
    return selectUniqueMatch(tableRef, tables);
  }

  /**
   * Returns null for a null or empty array, the one table for exactly one, and throws for more
   * than one.
   */
  private static SoapTableDescriptor selectUniqueMatch(FromClause tableRef, SoapTableDescriptor[] tables)
      throws Exception {
    // if some are found then make sure there is only one
    if (tables != null && tables.length > 1) {
      throw SchemaException.wrap(new ServiceException.Builder()
        .withCode(0)
        .withType(ServiceType.SQL)
        .withFormattedMessage("Table '{0}' is ambiguous.", new Object[]{tableRef.getDisplayName()})
        .withDetail("exception.code", "Table Ambiguous Exception")
        .buildWithDefaults());
    }

    // return if one and only one match was found
    return tables != null && tables.length == 1 ? tables[0] : null;
  }

  /**
   * A null list gives an empty set, so later lookups need no null check.
   */
  private HashSet<String> lowerCaseNames(NodeList2<QualifiedName> names) {
    HashSet<String> set = new HashSet<String>();
    if (names != null) {
      for (int i = 0; i < names.size(); i++) {
        set.add(names.get(i).getName().toLowerCase());
      }
    }
    return set;
  }

  /**
   * Only references with neither schema nor catalog count; a partly qualified name is still looked
   * up.
   */
  private boolean isKnownUnresolved(FromClause tableRef) {
    return
      QueryAnalyzer.isUnresolved(tableRef) &&
      // no qualifiers given
      (tableRef.getSchema() == null && tableRef.getCatalog() == null) &&
      // name matches one of the statement's known names
      knownNames.contains(tableRef.getName().toLowerCase());
  }
}
