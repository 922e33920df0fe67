package TeldeVo;

import java.net.Socket;

/**
 * A client connection of the remoting daemon's server: its name (the connection id), the host
 * and port it came from, its socket and protocol handler, the users it can sign in as.
 */
final class HostInfo
{
	final String name;
	final String host;
	final int port;
	final Socket socket;
	private final Catalog store;

	HostInfo(String name, Socket socket, Catalog store)
	{
		this.name = name;
		// The socket must be connected, since an unconnected socket has no address and this line
		// would fail. Host and port are read once and kept after the socket closes.
		this.host = socket.getInetAddress().getHostAddress();
		this.port = socket.getPort();
		this.socket = socket;
		this.store = store;
	}

	public Catalog getStore()
	{
		return store;
	}
}
