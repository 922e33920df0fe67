package TeldeVo;

/**
 * A handler of the commands of prepared statements (COM_STMT_PREPARE, _EXECUTE, _SEND_LONG_DATA,
 * _CLOSE, _RESET), which share the connection's prepared statements.
 */
abstract class PreparedStatementHandler extends AbstractDatabaseQuery
{
	/**
	 * Shared by the handlers of one connection, so an id given out by PREPARE is seen by EXECUTE,
	 * SEND_LONG_DATA and CLOSE.
	 */
	protected final PreparedStatementStore pool;

	protected PreparedStatementHandler(CounterCipherBase connection, SessionLog context, PreparedStatementStore pool)
	{
		super(connection, context);
		this.pool = pool;
	}
}
