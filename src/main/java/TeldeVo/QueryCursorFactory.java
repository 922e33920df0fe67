package TeldeVo;

final class QueryCursorFactory extends AbstractDatabaseQuery {
  public QueryCursorFactory(CounterCipherBase connection, QueryOptions queryOptions) {
    super(connection, queryOptions);
  }

  @Override
  public QueryCursor createCursor(QueryRequest request) throws Exception {
    context.record(2, connection.getConnectionId(), QueryRequest.encode(request.getQuery()));
    return new ResponseWriter(connection, logger, false);
  }
}
