package TeldeVo;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The remoting daemon's MySQL server. Opened on an address (host:port), it reads its databases
 * and users from the statements file (SchemaListener) and serves each client that connects on a
 * thread of its own: a MysqlProtocolHandler signs the client in and answers its commands over the
 * connection's channel, in the clear or, once the client asks, over TLS with the certificate set.
 * A host whose client failed to sign in is refused from then on. The server is also the registry
 * of the functions its statements call (SCHEMA, MYSQL_SYSTEM_VARIABLE, ...), with the variables
 * of each connection bound under its id.
 */
final class MysqlServer extends FunctionRegistry implements RemoteConnection, SessionLog, LanguageHost
{
	/**
	 * Keyed by connection id. An id is present only while its client is served, which isConnected
	 * and the read loop rely on.
	 */
	private final Map<String, HostInfo> connections = new ConcurrentHashMap<String, HostInfo>();
	/**
	 * Connection threads add hosts while the accept thread reads them, hence a concurrent set.
	 */
	private final Set<String> blockedHosts = ConcurrentHashMap.newKeySet();
	private final SessionVariables globalVariables = new SessionVariables(null);
	private final InformationSchema informationSchema = new InformationSchema(this);
	private final Catalog catalog = new Catalog(informationSchema);
	private SchemaListener schemaListener;
	private ConnectionParent parent;
	private ServerSocket socket;
	/**
	 * Only the accept thread increments it, so ids are unique without a lock. The first id is "1".
	 */
	private int nextId;

	/** Told of the bytes sent, when the log shows packets (verbosity 5). */
	MysqlServer monitor;

	public void setParent(ConnectionParent parent)
	{
		this.parent = parent;
	}

	public ConnectionParent getParent()
	{
		return parent;
	}

	@Override
	public void open(String url, ConnectionOptions options) throws ReportException
	{
		informationSchema.setCatalog(catalog);
		// This server is set only at verbosity 5 or more; logIncoming checks it.
		monitor = DaemonConfig.getVerbosity() >= 5 ? this : null;
		schemaListener = new SchemaListener(DaemonConfig.getConfigFile(), catalog, this);
		// The last colon splits host from port, so "::1:3306" binds ::1 on port 3306. With no
		// colon, substring throws, and that is reported as a failure to listen.
		int colon = url.lastIndexOf(':');
		try
		{
			// The statements file is read before binding, so a bad file stops open before the port
			// is taken.
			schemaListener.refresh(null);
			socket = new ServerSocket();
			socket.bind(new InetSocketAddress(url.substring(0, colon), Integer.parseInt(url.substring(colon + 1))));
		}
		catch (Exception e)
		{
			throw ErrorFactory.create(ServiceType.CORE, "The server cannot listen on {0}: {1}", url, StringUtils.messageOf(e));
		}
		// accept runs on a thread of its own, so open returns once the socket is bound.
		new Thread(this::accept, "MySQL server " + url).start();
	}

	private void accept()
	{
		while (true)
		{
			try
			{
				Socket client = socket.accept();
				HostInfo info = new HostInfo(String.valueOf(++nextId), client, catalog);
				// A blocked host gets error 1129 in place of the greeting, and its socket is then
				// closed.
				if (blockedHosts.contains(info.host))
				{
					byte[] error = PacketUtil.buildErrorPacket((byte)0, new ServerError(1129, "HY000", ErrorFactory.format(
						"Host '{0}' is blocked because of a failed sign-in.", info.host)), CharsetInfo.DEFAULT);
					try
					{
						// A failed write changes nothing; the socket is closed either way.
						client.getOutputStream().write(error);
					}
					catch (IOException e)
					{
					}
					client.close();
					continue;
				}
				// Registered before its thread starts, so the read loop sees the connection as
				// open.
				connections.put(info.name, info);
				new Thread(() -> serve(info), "MySQL connection " + info.name).start();
			}
			catch (IOException e)
			{
				log(0, null, ErrorCodeException.describe(e));
				// Any failure of accept, such as a closed server socket, ends accepting for good.
				return;
			}
		}
	}

	private void serve(HostInfo info)
	{
		try
		{
			ScopeHolder session = new ScopeHolder();
			session.globalScope = globalVariables;
			// TLS is offered only when a certificate is configured.
			session.primary = DaemonConfig.getCertificate() != null;
			session.catalog = catalog;
			session.credentialStore = catalog;
			session.schemaListener = schemaListener;
			MysqlProtocolHandler handler = new MysqlProtocolHandler(this, info.name);
			handler.sqlEncoder.setSink(handler::onBytes);
			handler.init(session);
			log(2, info.name, ErrorFactory.format("Connection from {0}:{1}.", info.host, info.port));
			handler.sendHandshake();
			InputStream in = info.socket.getInputStream();
			// Reads of up to 64 KB; deliver splits them into packets before TLS starts.
			byte[] buffer = new byte[65536];
			// Stops at end of stream (-1), or once the connection was dropped elsewhere.
			for (int count; isConnected(info.name) && (count = in.read(buffer)) > 0;)
				deliver(handler.sqlEncoder, buffer, 0, count);
		}
		catch (Exception e)
		{
			// An error after a disconnect, such as a read on a socket closed under it, is not
			// logged.
			if (isConnected(info.name))
				log(1, info.name, ErrorCodeException.describe(e));
		}
		finally
		{
			// Whatever ended the loop, the connection is always dropped, unbound and closed.
			disconnect(info.name);
		}
	}

	/**
	 * Hands received bytes to the channel; before TLS, packet by packet, so that the bytes that
	 * follow a client's SSL request go to TLS.
	 */
	private static void deliver(ChannelCodec channel, byte[] buffer, int offset, int count) throws IOException
	{
		while (count > 0)
		{
			int size = count;
			// A MySQL packet header is a 3-byte little-endian length, then a sequence id. Example:
			// 0x20 0x00 0x00 0x01 gives 4 + 32 = 36 bytes. Once TLS starts, or with under 4 bytes,
			// the read goes on as it is.
			if (!channel.isStarted() && count >= 4)
				size = Math.min(count, 4 + ((buffer[offset] & 0xFF) | (buffer[offset + 1] & 0xFF) << 8 | (buffer[offset + 2] & 0xFF) << 16));
			// A copy, so the channel may keep it while the buffer is reused.
			channel.receive(Arrays.copyOfRange(buffer, offset, offset + size), 0, size);
			offset += size;
			count -= size;
		}
	}

	/** Sends bytes to a client as they are (the greeting). */
	public void send(String name, byte[] buffer, int offset, int length)
	{
		try
		{
			sendRaw(name, buffer, offset, length);
		}
		catch (IOException e)
		{
			// A failed write ends the connection instead of reaching the caller.
			disconnect(name);
		}
	}

	public void sendRaw(String name, byte[] buffer, int offset, int length) throws IOException
	{
		HostInfo info = connections.get(name);
		// A connection already dropped throws, so its sender stops.
		if (info == null)
			throw new IOException(ErrorFactory.format("The connection {0} is closed.", name));
		// One write at a time per socket, so the packets of concurrent sends do not interleave.
		synchronized (info)
		{
			info.socket.getOutputStream().write(buffer, offset, length);
		}
	}

	public void logIncoming(String name, byte[] buffer, int offset, int length)
	{
		// The hex is built only when packets are logged.
		if (monitor != null)
			log(5, name, "Received: " + HexUtil.toHex(buffer, offset, length));
	}

	public void onSent(String name, byte[] buffer, int offset, int length)
	{
		log(5, name, "Sent: " + HexUtil.toHex(buffer, offset, length));
	}

	public boolean isConnected(String name)
	{
		return connections.containsKey(name);
	}

	public void disconnect(String name)
	{
		// A second call finds nothing and returns after unbinding, so the read loop and a failed
		// send may both call it.
		HostInfo info = connections.remove(name);
		// Unbound even for an id that never signed in.
		bind(name, null);
		if (info == null)
			return;
		try
		{
			info.socket.close();
		}
		catch (IOException e)
		{
		}
		log(2, name, "Disconnected.");
	}

	/** A connection signed in: its variables are bound under its id for MYSQL_SYSTEM_VARIABLE. */
	public void registerProcessor(String name, CounterCipherBase processor)
	{
		ScopeHolder session = processor.getServer();
		session.globalContext = new MysqlServerContext(session.globalScope, session.localScope);
		// Bound under the connection id, so MYSQL_SYSTEM_VARIABLE reads this connection's global
		// and local scopes.
		bind(name, session.globalContext);
	}

	public HostInfo getConnectionInfo(String name)
	{
		return connections.get(name);
	}

	public String getHost(Object name)
	{
		HostInfo info = connections.get(name);
		// An unknown id gives "" here and port 0 below.
		return info != null ? info.host : "";
	}

	public int getPort(Object name)
	{
		HostInfo info = connections.get(name);
		return info != null ? info.port : 0;
	}

	/** Refuses the host's connections from now on. */
	public void blockHost(String host)
	{
		// Checked only as connections arrive, so clients already served stay connected.
		blockedHosts.add(host);
	}

	/** The certificate TLS shows (type, PEM certificate file, subject, PEM key file), or null. */
	public Object[] getCertificateInfo()
	{
		return DaemonConfig.getCertificate() != null
			? new Object[] { Integer.valueOf(0), DaemonConfig.getCertificate(), "*", DaemonConfig.getKey() } : null;
	}

	@Override
	public MessageCatalog getLanguageManager()
	{
		return MessageCatalog.INSTANCE;
	}

	public int getMaxBufferSize()
	{
		return 65535;
	}

	public boolean getStrictMode()
	{
		return false;
	}

	public void reportAlert(String name, int code, String message)
	{
		log(1, name, ErrorFactory.format("TLS alert {0}: {1}", code, message));
	}

	public void log(String name, String message)
	{
		log(3, name, message);
	}

	@Override
	public void log(int level, String connectionId, String message)
	{
		// Without a parent nothing is logged.
		if (parent != null)
			parent.log(level, connectionId, message);
	}

	/** Logs how long a statement took. */
	public void record(String protocol, String database, String description, String user, long milliseconds, boolean succeeded)
	{
		log(3, null, ErrorFactory.format("{0} statement of {1} on {2}: {3} ms, {4}.", protocol, user, database, milliseconds,
			succeeded ? "succeeded" : "failed"));
	}
}
