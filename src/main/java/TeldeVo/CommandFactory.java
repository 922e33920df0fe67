package TeldeVo;

/**
 * Creates the appropriate {@link CommandHandler} instance for a given
 * command code.
 */
final class CommandFactory extends AbstractDatabaseQuery {

	/**
	 * @param c The connection of the session requesting a {@link CommandHandler}.
	 * @param logger The session log.
	 */
	public CommandFactory(final CounterCipherBase c, final SessionLog logger) {
		super(c, logger);
	}

	/**
	 * Creates the appropriate {@link CommandHandler} instance for a given command.
	 * @param cmd The command packet received.
	 * @return a subclass of {@link CommandHandler}
	 */
	@Override
	public Response handle(final ProtocolCommand cmd) throws Exception {
		// Every command is logged at level 2 before dispatch.
		this.context.log(2, this.connection.getConnectionId(), ProtocolCommand.getName(cmd.getCode()));

    	// Code 27 always gets a fixed status 0,0 answer with no further work.
    	if (27 == cmd.getCode()) {
    		return new ResponseWriter(this.connection, new OkPacket(0), false);
    	} else if (14 == cmd.getCode() || 0 == cmd.getCode() || 11 == cmd.getCode()
    			|| 15 == cmd.getCode() || 16 == cmd.getCode() || 20 == cmd.getCode()
    			|| 31 == cmd.getCode()) {
    		// These seven codes share one generic response writer.
    		return new ResponseWriter(this.connection, this.logger, false);
    	} else {
			// Any other code gets an UNSUPPORTED error response naming the code instead of an
			// exception.
			final ServerError err = ServerError.UNSUPPORTED.withMessage(
					ErrorFactory.format("The command '{0}' is not supported.", cmd.getCode()));
			return new ErrorResponseTask(this.connection, err);
    	}
	}
}
