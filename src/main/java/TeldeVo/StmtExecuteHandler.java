package TeldeVo;

import java.io.ByteArrayOutputStream;

/**
 * COM_STMT_EXECUTE: runs a prepared statement with the values of its parameters (read in the
 * binary protocol, or the long data sent for them) in the database its tables name, else the
 * session's: a query's rows go back in the binary protocol, another statement's count in an OK
 * packet.
 */
final class StmtExecuteHandler extends PreparedStatementHandler
{
	public StmtExecuteHandler(CounterCipherBase connection, SessionLog context, PreparedStatementStore pool)
	{
		super(connection, context, pool);
	}

	@Override
	public Response handle(ProtocolCommand command) throws Exception
	{
		PacketReader reader = new PacketReader(command.getData());
		// The first 4 bytes of the payload are the statement id.
		PreparedStatementStore.Prepared prepared = pool.get(reader.readInt32());
		// Skips the flags byte and the 4-byte iteration count.
		reader.readBytes(5);
		int count = prepared.types.length;
		NodeList2<QueryParameter> parameters = new NodeList2<QueryParameter>();
		if (count > 0)
		{
			// NULL bitmap with one bit per parameter, lowest bit first: 3 parameters take 1 byte,
			// 9 take (9 + 7) / 8 = 2.
			byte[] nulls = reader.readBytes((count + 7) / 8);
			// When the new-params-bound flag is 1, a 2-byte type follows for each parameter;
			// otherwise the types kept from the last execution are used again.
			if (reader.readByte() == 1)
				for (int i = 0; i < count; i++)
					prepared.types[i] = reader.readInt16() & 0xFF;
			for (int i = 0; i < count; i++)
			{
				ByteArrayOutputStream longData = prepared.longData[i];
				// Long data sent for a parameter wins over both the bitmap and the packet; it is
				// read as text in the connection's charset.
				Object value = longData != null ? new String(longData.toByteArray(), connection.getCharset())
					: (nulls[i / 8] & (1 << (i % 8))) != 0 ? null : MysqlColumnTypes.readBinaryValue(prepared.types[i], reader, connection.getCharset());
				parameters.add(new QueryParameter(null, value));
				// Long data serves one execution only; the next one reads the parameter from its
				// packet again.
				prepared.longData[i] = null;
			}
		}
		SqlStatement statement = prepared.statement;
		context.log(2, connection.getConnectionId(), ProtocolCommand.getName(command.getCode()) + ": " + statement.getText());
		TableAnalyzer tables = new TableAnalyzer(statement);
		DatabaseConnection database = resolveDatabase(tables.getDatabaseNames());
		DatabaseEntry entry = connection.getCatalog().findDatabase(metadata.resolve(statement).getDatabaseName());
		String user = connection.getSession().user.getName();
		// Access is checked against the statement's operation before anything runs, and the access
		// is logged only once it is allowed.
		if (!AccessControl.forDatabase(connection.getCatalog(), entry).isAllowed(user, statement.getOperation()))
			return new ErrorResponseTask(connection, ServerError.ACCESS_DENIED.withMessage(ErrorFactory.format(
				"Access denied for user '{0}'@'{1}'. {2}", user, connection.getSession().user.getHost(),
				ErrorFactory.format("The user {0} does not have the permission for {1}", user, statement.getText()))));
		logQueryAccess(statement, tables.getDatabaseNames());
		// Anything but a query block runs as an update, and its count goes back in an OK packet.
		if (!(statement.getQuery() instanceof QueryBlock))
			return new ResponseWriter(connection, new OkPacket(database.executeUpdate(statement, parameters)), false);
		FieldSource rows = database.execute(database.prepare(statement, parameters), parameters, 0);
		ResultSetResponse response = new ResultSetResponse(context, connection,
			new ResultRowSet(entry != null ? entry.getName() : "", InformationSchemaColumns.resultSetColumns(rows, connection.getProtocolVersion()), rows), false);
		// Rows go back in the binary protocol, not as text.
		response.setBinary(true);
		return response;
	}
}
