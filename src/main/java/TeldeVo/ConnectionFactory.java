package TeldeVo;

/**
 * Makes the server of a protocol for a daemon.
 */
abstract class ConnectionFactory
{
	/**
	 * Failures come as ReportException, the only checked exception it declares.
	 */
	public abstract RemoteConnection createConnection(String url, String protocol, ConnectionParent parentObject) throws ReportException;
}
