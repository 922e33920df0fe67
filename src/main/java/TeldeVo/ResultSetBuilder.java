/*
 * Builds a FieldSource step by step. Each with method either wraps currentResult in a paging or
 * sorting layer or replaces it with a freshly loaded row set, and returns this so calls can chain.
 * The paging and sorting steps need an existing result and throw when there is none. buildResult
 * and buildGroupedResult create separate bound result sets without touching currentResult.
 */
package TeldeVo;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class ResultSetBuilder {
  private QueryContext session;
  private FieldSource currentResult;

  public ResultSetBuilder(QueryContext session, FieldSource currentResult) {
    this.session = session;
    this.currentResult = currentResult;
  }

  /**
   * Only a PagedSource can be paged. Any other type is rejected, and currentResult is left
   * unchanged.
   */
  public ResultSetBuilder withPaging(QueryCursor processor, int maxRows) throws Exception {
    if (currentResult == null) {
      throw ErrorFactory.create(ServiceType.CORE, "Result set is not ready.");
    }

    if (currentResult instanceof PagedSource) {
      PagingResult paging = new PagingResult(session, processor, (PagedSource) currentResult);
      paging.setMaxRows(maxRows);
      currentResult = paging;
    } else {
      throw ErrorFactory.create(ServiceType.CORE, "The paging is not supported for this type of ResultSet.");
    }

    return this;
  }

  public ResultSetBuilder withSort(NodeList2<OrderItem> sortSpec, QueryNode query, boolean keepOriginalLabels) throws Exception {
    if (currentResult == null) {
      throw ErrorFactory.create(ServiceType.CORE, "Result set is not ready.");
    }

    // The context takes the columns of the result being wrapped, so it must be built before
    // currentResult is replaced.
    ResultContext emptyContext = new ResultContext(currentResult.getColumns());
    emptyContext.setKeepOriginalLabels(keepOriginalLabels);
    SortedResult sorter = new SortedResult(session, query, currentResult);
    sorter.setSortSpec(sortSpec);
    sorter.setContext(emptyContext);
    sorter.setKeepOriginalLabels(keepOriginalLabels);
    // execute runs before the assignment, so if it throws, currentResult still holds the unsorted
    // result.
    sorter.execute();
    currentResult = sorter;
    return this;
  }

  public ResultSetBuilder withSortAndMap(NodeList2<OrderItem> sortSpec, QueryNode query, boolean keepOriginalLabels,
                                         Hashtable<String, String> fieldMappings) throws Exception {
    if (currentResult == null) {
      throw ErrorFactory.create(ServiceType.CORE, "Result set is not ready.");
    }

    ResultContext emptyContext = new ResultContext(currentResult.getColumns());
    emptyContext.setKeepOriginalLabels(keepOriginalLabels);
    SortedMappedResult sorter = new SortedMappedResult(session, query, currentResult);
    sorter.setSortSpec(sortSpec);
    sorter.setContext(emptyContext);
    sorter.setKeepOriginalLabels(keepOriginalLabels);

    // A null mapping table is not passed on to the sorter.
    if (fieldMappings != null) {
      sorter.setFieldMappings(fieldMappings);
    }

    sorter.execute();
    currentResult = sorter;
    return this;
  }

  public ResultSetBuilder withSortFilter(NodeList2<OrderItem> sortSpec, ExprNode filterSpec, QueryNode query, boolean keepOriginalLabels) throws Exception {
    if (currentResult == null) {
      throw ErrorFactory.create(ServiceType.CORE, "Result set is not ready.");
    }

    // Unlike withSort, this sets no ResultContext. It adds a filter expression to the same sorter
    // type.
    SortedResult sorter = new SortedResult(session, query, currentResult);
    sorter.setSortSpec(sortSpec);
    sorter.setFilter(filterSpec);
    sorter.setKeepOriginalLabels(keepOriginalLabels);
    sorter.execute();
    currentResult = sorter;
    return this;
  }

  public ResultSetBuilder withAllRows() throws Exception {
    // This is built from the session alone, so the earlier currentResult is replaced, not wrapped.
    // The same holds for the other LimitedResult steps below.
    LimitedResult allRows = new LimitedResult(session, -2);
    allRows.load();
    currentResult = allRows;
    return this;
  }

  public ResultSetBuilder withLimit(int maxRows) throws Exception {
    LimitedResult limit = new LimitedResult(session, maxRows);
    limit.load();
    currentResult = limit;
    return this;
  }

  public ResultSetBuilder withRowsAndColumns(ColumnDefinition2[] schema, Vector<Vector> rows) throws Exception {
    LimitedResult rowsSet = new LimitedResult(session, schema, rows);
    rowsSet.load();
    currentResult = rowsSet;
    return this;
  }

  public ResultSetBuilder withRow(ColumnDefinition2[] schema, Vector row) throws Exception {
    // The single row goes into a one-row list so it can use the same constructor as
    // withRowsAndColumns.
    Vector<Vector> rows = new Vector<Vector>();
    rows.add(row);
    LimitedResult rowSet = new LimitedResult(session, schema, rows);
    rowSet.load();
    currentResult = rowSet;
    return this;
  }

  public FieldSource buildResult(QueryNodeHolder query, PromptMetadata metadata, List<ColumnDefinition> rows, FromClause from) throws Exception {
    QueryNode node = query.getNode();
    // The query is rewritten against the metadata columns and the FROM clause first. Both the
    // result set and the column mapper use the rewritten node.
    QueryNode modifiedNode = ResultContext.rewriteQuery(metadata.getColumns(), from, false, node);
    BoundResultSet resultSet = new BoundResultSet(session, modifiedNode, rows);
    ColumnMapper columns = new ColumnMapper(modifiedNode.getSelectItems(), metadata.getColumns());
    resultSet.setColumnMapper(columns);
    // The cast picks the Hashtable overload so that null can be passed explicitly.
    resultSet.setPromptMetadata((Hashtable)null);
    return resultSet;
  }

  public FieldSource buildGroupedResult(PromptMetadata metadata, List<ColumnDefinition> rows, FromClause from) throws Exception {
    Hashtable mappings = new Hashtable();
    // Metadata is keyed by the lower-cased table name, and this one table is shared by the paging
    // config and the result set.
    mappings.put(from.getTableName().toLowerCase(), metadata);
    QueryNode node = ResultContext.forMetadata(metadata, from.getTableName(), false).buildStatement();
    PagingConfig config = new PagingConfig(session, node, mappings, false);
    BoundResultSet set = new BoundResultSet(session, node, rows);
    set.setPagingConfig(config);
    set.setPromptMetadata(mappings);
    return set;
  }

  public FieldSource getResult() {
    return currentResult;
  }
}
