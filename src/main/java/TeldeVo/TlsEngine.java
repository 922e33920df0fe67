package TeldeVo;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.SSLParameters;

/**
 * A TLS session over the JDK's SSLEngine. The bytes that come from the network are handed to
 * writeApplicationData: the handshake is answered and the data decrypted to the listener's
 * onDecrypted; writeRecord encrypts data. Whatever is to be sent goes to onEncrypted. Enabled is
 * the client side; off, the session is the server side and shows the certificate added.
 */
final class TlsEngine
{
	public boolean configuring;
	private final TlsCallback listener;
	private boolean clientMode = true;
	private String hostName;
	private CertificateEntry certificate;
	private SSLEngine engine;
	private ByteBuffer received = ByteBuffer.allocate(0);
	private ByteBuffer pending = ByteBuffer.allocate(0);

	public TlsEngine(TlsCallback listener, Object target)
	{
		this.listener = listener;
	}

	public void setEnabled(boolean value)
	{
		clientMode = value;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public void addCertificate(CertificateEntry certificate)
	{
		this.certificate = certificate;
	}

	// The JDK's own choices of algorithms, curves and groups, and its buffer sizes, are used.
	public void setVerbose(boolean value)
	{
	}

	public void setStrictMode(boolean value)
	{
	}

	public void setMaxBufferSize(int value)
	{
	}

	public void setSignatureAlgorithms(String value)
	{
	}

	public void setEcCurves(String value)
	{
	}

	public void setKeyShareGroups(String value)
	{
	}

	public void setSignatureSchemes(String value)
	{
	}

	public void setSupportedGroups(String value)
	{
	}

	/** Protocol or CipherSuite of the session, or null before it has one. */
	public String getParameter(String name)
	{
		// Null until the first write has created the engine.
		if (engine == null)
			return null;
		return "Protocol".equalsIgnoreCase(name) ? engine.getSession().getProtocol()
			: "CipherSuite".equalsIgnoreCase(name) ? engine.getSession().getCipherSuite() : null;
	}

	/** Ends the session; the next bytes begin a new one. */
	public void closeSession()
	{
		if (engine != null)
			engine.closeOutbound();
		engine = null;
		// Both buffers are emptied so bytes of the old session never reach the next engine, which
		// session() makes on the next write.
		received = ByteBuffer.allocate(0);
		pending = ByteBuffer.allocate(0);
	}

	/** Encrypts data and sends it. */
	public void writeRecord(byte[] buffer, int offset, int length, int type)
	{
		try
		{
			// Before the handshake is done, wrap sends what the handshake needs and queues the
			// data in pending.
			session();
			wrap(ByteBuffer.wrap(buffer, offset, length));
		}
		catch (Exception e)
		{
			throw new ErrorCodeException(e, 0, "TLS error: " + StringUtils.messageOf(e));
		}
	}

	/** Takes bytes from the network. */
	public void writeApplicationData(byte[] buffer, int offset, int length)
	{
		try
		{
			session();
			// The unconsumed rest of earlier input goes in front of the new bytes, since a TLS
			// record may arrive split across calls.
			ByteBuffer all = ByteBuffer.allocate(received.remaining() + length);
			all.put(received).put(buffer, offset, length).flip();
			received = all;
			// Runs until the engine needs more input or the peer has closed; tasks, handshake
			// replies and queued data come before unwrapping.
			while (true)
			{
				HandshakeStatus status = engine.getHandshakeStatus();
				if (status == HandshakeStatus.NEED_TASK)
				{
					for (Runnable task; (task = engine.getDelegatedTask()) != null;)
						task.run();
					continue;
				}
				if (status == HandshakeStatus.NEED_WRAP)
				{
					wrap(ByteBuffer.allocate(0));
					continue;
				}
				// Data queued while handshaking is sent only once the handshake is over.
				if (status == HandshakeStatus.NOT_HANDSHAKING && pending.hasRemaining())
				{
					ByteBuffer queued = pending;
					pending = ByteBuffer.allocate(0);
					wrap(queued);
					continue;
				}
				if (!received.hasRemaining())
					return;
				// The application buffer size is the most plaintext one record can give.
				ByteBuffer data = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
				SSLEngineResult result = engine.unwrap(received, data);
				data.flip();
				if (data.hasRemaining())
					listener.onDecrypted(data.array(), 0, data.limit());
				// FINISHED shows only on the result of the call that ended the handshake, so both
				// unwrap and wrap check for it.
				if (result.getHandshakeStatus() == HandshakeStatus.FINISHED)
					listener.onOpen();
				if (result.getStatus() == SSLEngineResult.Status.CLOSED)
				{
					listener.onClose();
					return;
				}
				// A partial record stays in received until more bytes come.
				if (result.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW)
					return;
			}
		}
		catch (Exception e)
		{
			// The listener hears of the failure before the caller gets the exception.
			listener.onAlert(2, StringUtils.messageOf(e));
			throw new ErrorCodeException(e, 0, "TLS error: " + StringUtils.messageOf(e));
		}
	}

	private void wrap(ByteBuffer data) throws Exception
	{
		// Loops because one wrap turns at most one record's worth of data into output.
		do
		{
			// The packet buffer size fits the largest record the session can produce.
			ByteBuffer out = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
			SSLEngineResult result = engine.wrap(data, out);
			out.flip();
			if (out.hasRemaining())
				listener.onEncrypted(out.array(), 0, out.limit());
			if (result.getHandshakeStatus() == HandshakeStatus.FINISHED)
				listener.onOpen();
			if (result.getStatus() == SSLEngineResult.Status.CLOSED)
				return;
			// Nothing consumed or produced means the engine cannot take data yet; the rest is
			// queued behind earlier pending data, keeping the order.
			if (result.bytesConsumed() == 0 && result.bytesProduced() == 0 && data.hasRemaining())
			{
				ByteBuffer all = ByteBuffer.allocate(pending.remaining() + data.remaining());
				all.put(pending).put(data).flip();
				pending = all;
				return;
			}
		}
		while (data.hasRemaining());
	}

	private void session() throws Exception
	{
		// The engine is made on first use and kept until closeSession.
		if (engine != null)
			return;
		// Without a certificate the JDK's default context is used, with no key of its own.
		SSLContext context = SSLContext.getDefault();
		if (certificate != null)
		{
			// The key file is PEM text of an unencrypted PKCS#8 key; the armor lines are removed
			// and the MIME decoder skips the line breaks.
			String pem = new String(Files.readAllBytes(Paths.get(certificate.keyFile)), StandardCharsets.US_ASCII);
			byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[^-]+-----", ""));
			// Only RSA keys can be loaded.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
			// The certificate file may hold a whole chain; its first certificate must belong to
			// the key.
			Certificate[] chain = CertificateFactory.getInstance("X.509").generateCertificates(
				new ByteArrayInputStream(Files.readAllBytes(Paths.get(certificate.certificateFile)))).toArray(new Certificate[0]);
			KeyStore store = KeyStore.getInstance("PKCS12");
			// An empty in-memory store; nothing is read from disk.
			store.load(null, null);
			// The alias and the empty password exist only in this store; keys.init unlocks it with
			// the same empty password.
			store.setKeyEntry("daemon", key, new char[0], chain);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, new char[0]);
			context = SSLContext.getInstance("TLS");
			// Null trust managers and randomness leave the JDK defaults in place.
			context.init(keys.getKeyManagers(), null, null);
		}
		// Null or * means no peer host; a real name goes to the engine for SNI, with port 0 as no
		// port is known.
		engine = hostName != null && !hostName.equals("*") ? context.createSSLEngine(hostName, 0) : context.createSSLEngine();
		engine.setUseClientMode(clientMode);
		// A client with a real host name also checks the server certificate's name against it, as
		// HTTPS does.
		if (clientMode && hostName != null && !hostName.equals("*"))
		{
			SSLParameters parameters = engine.getSSLParameters();
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			engine.setSSLParameters(parameters);
		}
		// The first handshake message leaves on the first wrap, from writeRecord or the loop in
		// writeApplicationData.
		engine.beginHandshake();
		listener.onMessage("TLS session begun.");
	}
}
