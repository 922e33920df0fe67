package TeldeVo;

/**
 * COM_STMT_CLOSE: forgets a prepared statement. It is not answered.
 */
final class StmtCloseHandler extends PreparedStatementHandler
{
	public StmtCloseHandler(CounterCipherBase connection, SessionLog context, PreparedStatementStore pool)
	{
		super(connection, context, pool);
	}

	@Override
	public Response handle(ProtocolCommand command) throws Exception
	{
		// The payload starts with the 4-byte id of the statement to forget.
		pool.remove(new PacketReader(command.getData()).readInt32());
		// Null content, since this command gets no answer.
		return new RawReply(null, connection.getParams());
	}
}
