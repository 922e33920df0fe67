package TeldeVo;

/**
 * Answers one kind of command of a MySQL client.
 */
interface PacketHandler
{
	/**
	 * One handler answers one kind of command with the Response it returns.
	 */
	Response handle(ProtocolCommand command) throws Exception;
}
