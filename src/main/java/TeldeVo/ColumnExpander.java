package TeldeVo;

import java.util.HashMap;
import java.util.List;

/**
 * This visitor walks through the sql tree and expands the wildcard columns
 * of the select lists in the query.
 */
final class ColumnExpander extends ExpressionVisitor2
{
  /**
   * Constructor of column expander.
   *
   * @param parent visitor.
   * @param warningsAndErrors
   */
  public ColumnExpander(ExpressionVisitor2 parent, List<Exception> warningsAndErrors)
  {
    this(parent, warningsAndErrors, false);
  }

  /**
   * Constructor of column expander.
   *
   * @param parent visitor.
   * @param warningsAndErrors
   * @param expandColumnFlag to expand columns flag.
   */
  public ColumnExpander(ExpressionVisitor2 parent, List<Exception> warningsAndErrors, boolean expandColumnFlag)
  {
    super(parent, warningsAndErrors);
    this.expandWildcards = expandColumnFlag;
  }

  /**
   * Expand the column.
   *
   * @param colNode node.
   * @param replaceItems items.
   * @param dataSourceProvider reference to query.
   * @param from from clauses to match the wildcard's source against, may be null.
   */
  private void expandColumn(WildcardColumn colNode,
                                                 NodeList2<SelectItem> replaceItems,
                                                 DataSourceProvider dataSourceProvider,
                                                 NodeList2<FromClause> from) throws Exception
  {
    // A wildcard with no source, as in a bare *, is not handled here.
    if (colNode.e() == null)
    {
      // nothing to expand
      return;
    }

    // A derived source has its select list copied out. The source must not contain duplicate
    // column names, or the copy would be ambiguous.
    if (colNode.e().p() && !colNode.e().g().o())
    {
      NodeList2<SelectItem> items = colNode.e().g().a();
      NodeList2<SelectItem> dupCols = new NodeList2<SelectItem>();
      QueryAnalyzer.a(items, dupCols,
                                                      new AmbiguityFilter<SelectItem>());

      if (dupCols.size() > 0)
      {
        // Only the first duplicate name is reported, even when there are several.
        throw ExceptionTranslator.translate(
            new ServiceException.Builder().
                               withCode(0).
                               withType(ServiceType.SQL).
                               withFormattedMessage("Column '{0}' is ambiguous.",
                                                    new Object[]{dupCols.get(0).d()}).
                               withDetail("exception.code",
                                          "Column Ambiguous Exception").
                               buildWithDefaults());
      }

      for (int i = 0; i < items.size(); i++)
      {
        SelectItem sItem = items.get(i);
        replaceItems.add(new ColumnRef(colNode.e(),
                                                                 sItem.d()));
      }
    }
    else if (colNode.e().s() &&
        dataSourceProvider != null &&
        expandWildcards)
    {
      // Expand wildcard column to column list

      // Match the wildcard's from clause by name against the given from clauses
      // so that the generated columns use the matching source.
      FromClause from2 = colNode.e();

      if (from != null)
      {
        for (int i = 0; i < from.size(); i++)
        {
          FromClause from1 = from.get(i);
          // The first from clause with a matching name wins, so later clauses with the same name
          // are never used for the schema lookup.
          if (StringUtils.equalsIgnoreCase(from2.d(), from1.d()))
          {
            // found matching from clause
            // replace it with the from1
            from2 = from1;
            break;
          }
        }
      }

      // A derived table found by its name is spread from its select list; a parenthesized join
      // keeps its wildcard.
      if (from2.p())
      {
        expandColumn(new WildcardColumn(from2), replaceItems, dataSourceProvider, null);
        return;
      }
      if (!from2.s())
      {
        replaceItems.add(colNode);
        return;
      }

      ColumnDefinition2[] cols = dataSourceProvider.getColumns(from2.a(), from2.b(), from2.c());

      // A table the source has no columns for keeps its wildcard, which the engine reports.
      if (cols == null || cols.length == 0)
      {
        replaceItems.add(colNode);
        return;
      }

      for (int i = 0; i < cols.length; i++)
      {
        // Pseudo columns are skipped, so they never come out of a * expansion.
        if (!StringUtils.toBoolean(cols[i].getAttribute("IsPseudoColumn"),
                                                         false))
        {
          replaceItems.add(new ColumnRef(from2,
                                                                   cols[i].getName()));
        }
      }
    }
    else
    {
      replaceItems.add(colNode);
    }
  }

  /**
   * Process this statement.
   *
   * @param stmt The statement to be expand.
   * @param dataSourceProvider reference to query.
   * @param scriptInfo script infomation.
   */
  @Override
  public void visit(QueryNode stmt,
      DataSourceProvider dataSourceProvider,
      RewriteScope scriptInfo) throws Exception
  {
    // Both branches of a union are expanded on their own; the union node itself has no select
    // list.
    if (stmt instanceof UnionNode)
    {
      visit(((UnionNode)stmt).r(),
                                                      dataSourceProvider,
                                                      scriptInfo);
      visit(((UnionNode)stmt).v(),
                                                      dataSourceProvider,
                                                      scriptInfo);
      return;
    }

    // Process any Sub Queries
    new ScopedNodeVisitor(this,
                                           errors,
                                           dataSourceProvider,
                                           scriptInfo).tryVisit(stmt);

    // If contains table with select * or select table.*
    // Then replace them with all columns
    // else nothing to do
    SelectNode selectStm = (SelectNode)stmt;

    // Statements where s().n() is set are left unexpanded.
    if (stmt.s() != null &&
        stmt.s().n() != null)
    {
      return;
    }

    if (!selectStm.o())
    {
      return;
    }

    NodeList2<FromClause> from = null;
    NodeList2<SelectItem> selectItems;
    // From clauses are gathered eagerly only when expanding; otherwise they are gathered lazily at
    // the first bare *.
    if (expandWildcards)
    {
      from = QueryAnalyzer.analyze(stmt, functionRegistry);
    }

    selectItems = stmt.a();

    int itemCnt = selectItems.size();
    NodeList2<SelectItem> items = new NodeList2<SelectItem>();

    for (int nItem = 0; nItem < itemCnt; nItem++)
    {
      SelectItem item = selectItems.get(nItem);

      if (!(item instanceof WildcardColumn))
      {
        /* Ignore anything else */
        items.add(item);
        continue;
      }

      if (item.e() == null)
      {
        if (null == from)
        {
          from = QueryAnalyzer.analyze(stmt, functionRegistry);
        }

        int fromCount = from.size();

        // With no from clauses the bare * cannot be expanded and is kept as it is.
        if (fromCount == 0)
        {
          items.add(item);
          continue;
        }

        for (int nFrom = 0; nFrom < fromCount; nFrom++)
        {
          FromClause nextFrom = from.get(nFrom);
          WildcardColumn nextItem = new WildcardColumn(nextFrom);
          /* Skip inner or outer table reference when expand*/
          if (!ExpressionVisitor2.a(nextFrom.c(),
                                                             scriptInfo))
          {
            expandColumn(nextItem,
                         items,
                         dataSourceProvider,
                         null);
          }
          else if (fromCount == 1)
          {
            items.add(new WildcardColumn());
          }
          else
          {
            items.add(nextItem);
          }
        }
      }
      else
      {
        if (ExpressionVisitor2.a(item.f(),
                                                      scriptInfo))
        {
          /* Skip inner table reference */
          items.add(item);
          continue;
        }

        // Need expand
        expandColumn((WildcardColumn)item,
                     items,
                     dataSourceProvider, from);
      }
    }

    // The rebuilt list replaces the select list even when nothing was expanded.
    selectStm.c(items);
  }

  /**
   * The column ambiguity implementation of duplication filter.
   */
  class AmbiguityFilter<T extends SelectItem> implements DuplicateFilter<T>
  {
    /**
     * HashMap to check duplications.
     */
    private HashMap<String, String> currCols = new HashMap<String, String>();

    /**
     * Check item if duplication.
     *
     * @return 0 stands for duplication, -1 stands for not.
     */
    @Override
    public int check(T col)
    {
      // Null items and items without a name are never counted as duplicates.
      if (null == col)
      {
        return -1;
      }

      if (null == col.d())
      {
        return -1;
      }

      if (currCols.containsKey(col.d()))
      {
        return 0;
      }

      currCols.put(col.d(), col.d());

      return -1;
    }
  }

  // Filter used when collecting the from clauses of a statement.
  private static final QueryFilter functionRegistry = new JoinFlatteningRewriter(false);

  // Expand wildcards or not.
  private final boolean expandWildcards;
}
