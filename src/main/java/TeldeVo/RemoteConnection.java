package TeldeVo;

/**
 * A server of a protocol that a daemon opens: open starts serving the clients on the address of
 * the url (host:port).
 */
interface RemoteConnection
{
	/**
	 * A failure to start serving is raised as ReportException.
	 */
	void open(String url, ConnectionOptions options) throws ReportException;
}
