package TeldeVo;

/**
 * COM_INIT_DB: makes a database the current one, as USE does.
 */
final class InitDbHandler extends AbstractDatabaseQuery
{
	public InitDbHandler(CounterCipherBase connection, SessionLog context)
	{
		super(connection, context);
	}

	@Override
	public Response handle(ProtocolCommand command) throws Exception
	{
		// Backticks are doubled so the name stays one quoted identifier: a`b becomes `a``b`.
		String use = "USE `" + command.getText().replace("`", "``") + "`";
		// The USE runs as a new command with the same sequence id.
		return new QueryExecutor(connection, context).handle(new ProtocolCommand(3, command.getSequenceId(), null, use));
	}
}
