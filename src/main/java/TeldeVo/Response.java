package TeldeVo;

/**
 * The answer of the remoting daemon to a command of a MySQL client: send writes its packets to
 * the connection.
 */
interface Response
{
	/**
	 * Writes the answer's packets; a failure surfaces as an unchecked exception.
	 */
	void send() throws RuntimeException;

	/** The rows the answer sent, or -1 when it sent none. */
	long getResultCount();
}
