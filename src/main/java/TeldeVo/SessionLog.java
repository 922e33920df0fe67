package TeldeVo;

/**
 * The log of the remoting daemon: a message of a connection, at a level from 0 (errors) to 5.
 */
interface SessionLog
{
	/**
	 * connectionId ties each message to one connection of the daemon.
	 */
	void log(int level, String connectionId, String message);
}
