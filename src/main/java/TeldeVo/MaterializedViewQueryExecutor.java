package TeldeVo;

/**
 * This class executes the request referencing materialized views
 */
final class MaterializedViewQueryExecutor extends AbstractDatabaseQuery {
  private final MaterializedViewLoader dataLoader;

  public MaterializedViewQueryExecutor(CounterCipherBase connection, QueryContext context, MaterializedViewLoader dataLoader) {
    super(connection, context);

    this.dataLoader = dataLoader;
  }

  @Override
  public QueryResult a(ServerCommand command) throws Exception {
    context.a(2, connection.m(),
        ServerCommand.a(command.a()) + " " + command.c());

    //parse the statement to get the schema and table name
    SqlStatement statement = SqlStatement.a(command.c(), ParserOptions.d());
    QualifiedName tableName = QualifiedName.a(statement.c(), statement.b());

    //get materialized view from schemaname.tablename
    String materializedViewName = metadata.a(tableName).a();

    //access control
    AccessControlList acl = AccessControlList.a(connection.f().f, connection.f().f.a(materializedViewName));
    // The check uses the user name and the table's name part; on denial the failure is logged and
    // sent back as a server error instead of being thrown.
    if (!acl.a(this.connection.e().b.c(), tableName.c())) {
      String message = MessageFormatter.a("Access denied for user '{0}'@'{1}'. {2}",
          connection.e().b.c(),
          connection.e().b.b(),
          MessageFormatter.a("The user {0} does not have the permission for {1}", connection.e().b.c(), statement.c()));

      this.context.a(0, connection.m(), message);

      ServerError result = ServerError.h.a(message);

      return new ErrorResponseTask(connection, result);
    }

    // The connection's row limit is read before any rewriting and passed to the loader.
    int csvLimit = connection.c();

    //expand system functions
    if (statement.b() != null) {
      SystemFunctionRewriter rewriter = new SystemFunctionRewriter(connection.m());
      rewriter.a(statement);
    }

    TableExtractor extractor = new TableExtractor(statement);
    QueryTarget target = a(extractor.a());

    // The statement is prepared against the extracted tables before the indexed query is built
    // from it.
    a(statement, extractor.a());
    IndexedQuery indexedObject = target.a(statement);

    DataSet dataSet = dataLoader.a(csvLimit, materializedViewName, indexedObject);

    return new BinaryOutputTask(connection,
        new IndexedColumnSet((int) dataSet.b, dataSet.d, dataSet.e));
  }

}
