/*
 * Handles any protocol command by logging its name with the connection id at level 2 and returning
 * a new ResponseWriter for the same connection.
 */
package TeldeVo;

final class QueryCursorFactory extends AbstractDatabaseQuery {
  public QueryCursorFactory(CounterCipherBase connection, SessionLog queryOptions) {
    super(connection, queryOptions);
  }

  @Override
  public Response handle(ProtocolCommand request) throws Exception {
    context.log(2, connection.getConnectionId(), ProtocolCommand.getName(request.getCode()));
    return new ResponseWriter(connection, logger, false);
  }
}
