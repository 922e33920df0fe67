package TeldeVo;

/**
 * COM_STMT_RESET: drops the long data sent for a prepared statement's parameters.
 */
final class StmtResetHandler extends PreparedStatementHandler
{
	public StmtResetHandler(CounterCipherBase connection, SessionLog context, PreparedStatementStore pool)
	{
		super(connection, context, pool);
	}

	@Override
	public Response handle(ProtocolCommand command) throws Exception
	{
		PreparedStatementStore.Prepared prepared = pool.get(new PacketReader(command.getData()).readInt32());
		// Only the long data is dropped; the types bound by the last execution stay.
		java.util.Arrays.fill(prepared.longData, null);
		// Unlike close and send long data, reset is answered.
		return new ResponseWriter(connection, logger, false);
	}
}
