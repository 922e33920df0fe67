/*
 * Dispatches each protocol command packet to a handler chosen by its numeric code. The 127-slot
 * table is filled once in the constructor. One shared CommandFactory serves most codes and slot
 * 126, which is also the fallback for codes of 127 and above and for empty slots such as 29 and
 * 30. The five prepared-statement handlers share one PreparedStatementStore, so a statement
 * prepared under code 22 is visible to the execute, long-data, close and reset handlers.
 */
package TeldeVo;

/***
 * Since each database command has it's own handler, this class is
 * responsible for instantiating the command handler associated with the
 * each command number. 
 */
final class PacketHandlerTable implements PacketHandler {
	private final CounterCipherBase connectionConfig;
	private PacketHandler[] handlers = null;
	private SessionLog context;
	/**
	 * Created by this table and handed only to the handlers in slots 22 to 26.
	 */
	private final PreparedStatementStore pool = new PreparedStatementStore();
	
	public PacketHandlerTable(CounterCipherBase connectionConfig, SessionLog context) {
		this.connectionConfig = connectionConfig;
		this.context = context;
		initHandlers();
	}

	private void initHandlers() {
		handlers = new PacketHandler[127];
		CommandFactory commandFactory = new CommandFactory(connectionConfig, context);
		handlers[0] = commandFactory;
		handlers[1] = new QueryCursorFactory(connectionConfig, context);
		handlers[2] = new InitDbHandler(connectionConfig, context);
		handlers[3] = new QueryExecutor(connectionConfig, context);
		handlers[4] = new FieldListCommand(connectionConfig, context);
		handlers[5] = commandFactory;
		handlers[6] = commandFactory;
		handlers[7] = commandFactory;
		handlers[8] = commandFactory;
		handlers[9] = commandFactory;
		handlers[10] = commandFactory;
		handlers[11] = commandFactory;
		handlers[12] = commandFactory;
		handlers[13] = commandFactory;
		handlers[14] = commandFactory;
		handlers[15] = commandFactory;
		handlers[16] = commandFactory;
		handlers[17] = commandFactory;
		handlers[18] = commandFactory;
		handlers[19] = commandFactory;
		handlers[20] = commandFactory;
		handlers[21] = commandFactory;
		handlers[31] = commandFactory;
		
		handlers[22] = new StmtPrepareHandler(connectionConfig, context, pool);
		handlers[23] = new StmtExecuteHandler(connectionConfig, context, pool);
		handlers[24] = new StmtSendLongDataHandler(connectionConfig, context, pool);
		handlers[25] = new StmtCloseHandler(connectionConfig, context, pool);
		handlers[26] = new StmtResetHandler(connectionConfig, context, pool);
		
		handlers[27] = commandFactory;
		handlers[28] = commandFactory;
		handlers[126] = commandFactory;
	}
	
	@Override
	public Response handle(ProtocolCommand packet) throws Exception {
		Response response = null;
		PacketHandler handler;
		// Out-of-range codes and unfilled slots both go to slot 126, so code 200 or code 40
		// reaches the CommandFactory.
		if (packet.getCode() >= handlers.length) {
			handler = handlers[126];
		} else {
			handler = handlers[packet.getCode()];
		}
		if (null == handler) {
			handler = handlers[126];
		}
		response = handler.handle(packet);
		return response;
	}
}
