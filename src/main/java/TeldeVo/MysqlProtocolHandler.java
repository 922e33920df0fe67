package TeldeVo;

/**
 * The protocol handler of a connection of the remoting daemon: once the client has signed in,
 * each command goes to the handler its code names (PacketHandlerTable), with the current
 * database bound for SCHEMA(); an error of a command is answered with an error packet and the
 * connection goes on.
 */
final class MysqlProtocolHandler extends AbstractProtocolHandler
{
	private final MysqlServer server;
	private PacketHandlerTable handlers;

	public MysqlProtocolHandler(MysqlServer server, String name)
	{
		super(server, name, server);
		this.server = server;
	}

	@Override
	protected Response handleQuery(ProtocolCommand query)
	{
		// Replies go on from the sequence id of the command they answer.
		statementState.setCounter(query.getSequenceId());
		if (handlers == null)
			handlers = new PacketHandlerTable(statementState, callback);
		// Rebound before every command, so SCHEMA() sees a database chosen by an earlier command.
		server.addSchema(name, new SchemaInfo(statementState.getCurrentDatabaseName()));
		try
		{
			return handlers.handle(query);
		}
		catch (Exception e)
		{
			// Logged at level 0 and answered with a generic error packet; the connection stays
			// open.
			callback.log(0, name, ErrorCodeException.describe(e));
			return new ErrorResponseTask(statementState, ServerError.GENERIC_ERROR.withMessage(StringUtils.messageOf(e)));
		}
	}
}
