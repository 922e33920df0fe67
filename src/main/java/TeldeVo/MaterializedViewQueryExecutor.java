/*
 * Answers a query aimed at a materialized view. The statement is parsed with the MySQL dialect,
 * the view's database is resolved through metadata, and the user is checked against that
 * database's access list; a denied user gets an access-denied error packet. Otherwise system
 * functions are expanded, the target database prepares the statement, and the loader receives the
 * SQL_SELECT_LIMIT value with the prepared statement and returns the rows sent as a binary result.
 */
package TeldeVo;

/**
 * This class executes the request referencing materialized views
 */
final class MaterializedViewQueryExecutor extends AbstractDatabaseQuery {
  private final MaterializedViewLoader dataLoader;

  public MaterializedViewQueryExecutor(CounterCipherBase connection, SessionLog context, MaterializedViewLoader dataLoader) {
    super(connection, context);

    this.dataLoader = dataLoader;
  }

  @Override
  public Response handle(ProtocolCommand command) throws Exception {
    context.log(2, connection.getConnectionId(),
        ProtocolCommand.getName(command.getCode()) + " " + command.getText());

    //parse the statement to get the schema and table name
    SqlStatement statement = SqlStatement.parse(command.getText(), MySqlDialect.getInstance());
    // Despite its name this holds the FROM clause; its name is the object checked in the access
    // list.
    FromClause tableName = statement.getQuery().getFrom();

    //get materialized view from schemaname.tablename
    String materializedViewName = metadata.resolve(statement).getDatabaseName();

    //access control
    AccessControl acl = AccessControl.forDatabase(connection.getCatalog(), connection.getCatalog().findDatabase(materializedViewName));
    if (!acl.isAllowed(this.connection.getSession().user.getName(), tableName.getName())) {
      // The message names user and host, followed by a sentence with the user name and the full
      // statement text; it is logged at level 0 and sent as the error text.
      String message = ErrorFactory.format("Access denied for user '{0}'@'{1}'. {2}",
          connection.getSession().user.getName(),
          connection.getSession().user.getHost(),
          ErrorFactory.format("The user {0} does not have the permission for {1}", connection.getSession().user.getName(), statement.getText()));

      this.context.log(0, connection.getConnectionId(), message);

      ServerError result = ServerError.ACCESS_DENIED.withMessage(message);

      return new ErrorResponseTask(connection, result);
    }

    // 0 is used when the variable is not set.
    int csvLimit = connection.getServer().localScope.getInt(SessionVariables.SQL_SELECT_LIMIT, 0);

    //expand system functions
    if (statement.getQuery() != null) {
      SystemFunctionRewriter rewriter = new SystemFunctionRewriter(connection.getConnectionId());
      // Expansion runs before prepare, so the target database receives the rewritten query.
      rewriter.rewrite(new QueryNodeHolder(statement.getQuery()));
    }

    TableAnalyzer extractor = new TableAnalyzer(statement);
    DatabaseConnection target = resolveDatabase(extractor.getDatabaseNames());

    logQueryAccess(statement, extractor.getDatabaseNames());
    SqlStatement indexedObject = target.prepare(statement, null);

    IndexedColumnSet dataSet = dataLoader.load(csvLimit, materializedViewName, indexedObject);

    return new BinaryOutputTask(connection, dataSet);
  }

}
