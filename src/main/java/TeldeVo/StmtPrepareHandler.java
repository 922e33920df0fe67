package TeldeVo;

/**
 * COM_STMT_PREPARE: parses the statement and answers with its id and a definition for each of
 * its parameter markers; the columns of its result come with each execution.
 */
final class StmtPrepareHandler extends PreparedStatementHandler
{
	public StmtPrepareHandler(CounterCipherBase connection, SessionLog context, PreparedStatementStore pool)
	{
		super(connection, context, pool);
	}

	@Override
	public Response handle(ProtocolCommand command) throws Exception
	{
		context.log(2, connection.getConnectionId(), ProtocolCommand.getName(command.getCode()) + ": " + command.getText());
		// Parsed with the MySQL dialect, the dialect the client writes in.
		SqlStatement statement = SqlStatement.parse(command.getText(), MySqlDialect.getInstance());
		// A parse error is answered as an error packet, and no statement id is taken.
		if (statement.getError() != null)
			return new ErrorResponseTask(connection, ServerError.PARSE_ERROR.withMessage(StringUtils.messageOf(statement.getError())));
		ColumnDefinition[] parameters = new ColumnDefinition[statement.getParameters().size()];
		for (int i = 0; i < parameters.length; i++)
			parameters[i] = new ColumnDefinition("?", "", "", "?", "", 63, 0, 253, 128, 0);
		// The id pool.add gives is the one later STMT commands name; no result columns are sent
		// here.
		return new BinaryOutputTask(connection, new IndexedColumnSet(pool.add(statement), parameters, new ColumnDefinition[0]));
	}
}
