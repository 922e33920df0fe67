package TeldeVo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Sends an HttpRequest with the JDK's HTTP client and hands the response to a ResponseListener:
 * the headers, then the whole body as one chunk. A status of 400 or more is reported with
 * onError and raised as RemoteCallException after the body is delivered; where the settings name
 * the paths of an XML error's text and code (faultstringpaths, faultcodepaths), the exception
 * tells them.
 */
public class HttpExchange
{
	private final HttpRequest request;
	private ResponseListener listener;
	private String body;

	public HttpExchange(HttpRequest request)
	{
		this.request = request;
	}

	public void setListener(ResponseListener listener)
	{
		this.listener = listener;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	/** Sends the request without a body (GET unless a method is set). */
	public void send() throws IOException
	{
		// The stored body is cleared, so a later execute also sends none.
		body = null;
		execute();
	}

	/** Sends the request with its body (POST unless a method is set). */
	public void execute() throws IOException
	{
		String method = request.getMethod() != null ? request.getMethod() : body == null ? "GET" : "POST";
		java.net.http.HttpRequest.Builder builder = java.net.http.HttpRequest.newBuilder(URI.create(request.getUrl()))
			.timeout(Duration.ofSeconds(Math.max(1, StringUtils.toInt(request.getSetting("Timeout"), 60))))
			.method(method, body == null ? java.net.http.HttpRequest.BodyPublishers.noBody() : request.isChunked()
				? java.net.http.HttpRequest.BodyPublishers.ofInputStream(() -> new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)))
				: java.net.http.HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
		// Content-Type is only sent with a body.
		if (request.getContentType() != null && body != null)
			builder.header("Content-Type", request.getContentType());
		if (request.getAuthorization() != null)
			builder.header("Authorization", request.getAuthorization());
		// builder.header adds rather than replaces, so a name set twice is sent twice. Restricted
		// names such as Host or Content-Length make the builder throw.
		for (String[] header : request.getHeaders())
			builder.header(header[0], header[1]);
		HttpResponse<byte[]> response;
		try
		{
			// client() builds a new HttpClient for every request.
			response = client().send(builder.build(), HttpResponse.BodyHandlers.ofByteArray());
		}
		catch (SSLHandshakeException e)
		{
			throw new AuthorizationFailureException("The server's certificate was not accepted: " + e.getMessage()
				+ ". Set SSLServerCert to the certificate to accept.", e);
		}
		catch (IOException e)
		{
			for (String ignored : request.getIgnoredErrors())
			{
				if (StringUtils.contains(e.getMessage(), ignored))
					return;
			}
			throw new TransportFailureException("Could not reach " + request.getUrl() + ": " + StringUtils.messageOf(e), e);
		}
		catch (InterruptedException e)
		{
			// The interrupt status is set again so callers up the stack can still see it.
			Thread.currentThread().interrupt();
			throw new TransportFailureException("The request to " + request.getUrl() + " was interrupted.", e);
		}
		for (Map.Entry<String, List<String>> header : response.headers().map().entrySet())
		{
			for (String value : header.getValue())
				listener.onHeader(header.getKey(), value);
		}
		byte[] content = response.body();
		int status = response.statusCode();
		// onError comes first, then the body is still delivered, and only after that is the
		// exception thrown.
		if (status >= 400)
			listener.onError(request.getUrl(), status, "HTTP " + status);
		listener.onChunk(1, content.length, status, content);
		if (status >= 400)
		{
			String text = new String(content, StandardCharsets.UTF_8);
			String[] fault = fault(text);
			// With error text "Bad id" and code "Client" the message is "Client: Bad id". Without
			// text it is "HTTP 500".
			throw new RemoteCallException(status, fault[0] == null ? "HTTP " + status : (fault[1] == null ? "" : fault[1] + ": ") + fault[0], text);
		}
	}

	public void close()
	{
	}

	/**
	 * The error text and code of an XML body, at the paths the settings name (faultstringpaths,
	 * faultcodepaths); null where it holds none. The body is read once.
	 */
	private String[] fault(String body)
	{
		String[] fault = new String[2];
		// Only a body that starts with '<' is read, and only when faultstringpaths is set.
		if (StringUtils.isEmpty(request.getSetting("faultstringpaths")) || !body.trim().startsWith("<"))
			return fault;
		try
		{
			ForwardingConnection xml = new ForwardingConnection();
			xml.setPath(body);
			fault[0] = text(xml, request.getSetting("faultstringpaths"));
			fault[1] = text(xml, request.getSetting("faultcodepaths"));
		}
		catch (ErrorCodeException e)
		{
		}
		return fault;
	}

	/** The text at the first of the (absolute) paths that the document holds, or null. */
	private static String text(ForwardingConnection xml, String paths)
	{
		// The first listed path that the document holds wins.
		for (String path : StringUtils.split(paths, ','))
		{
			if (xml.isKeyword(path))
			{
				xml.setCatalog(path);
				return xml.getOwner();
			}
		}
		return null;
	}

	private HttpClient client() throws IOException
	{
		// The 30-second connect timeout is separate from the request's Timeout setting.
		HttpClient.Builder builder = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30));
		String cert = request.getSetting("SSLServerCert");
		if (!StringUtils.isEmpty(cert))
		{
			try
			{
				SSLContext context = SSLContext.getInstance("TLS");
				// This manager takes the place of the default trust managers for this client.
				context.init(null, new X509ExtendedTrustManager[] { new AcceptedCertificate(cert) }, null);
				builder.sslContext(context);
			}
			catch (GeneralSecurityException e)
			{
				throw new IOException("SSLServerCert is not usable: " + e.getMessage(), e);
			}
		}
		return builder.build();
	}

	/**
	 * Accepts the server certificate that SSLServerCert names: "*" for any, else the certificate
	 * itself in PEM form or the path of a file holding it.
	 */
	static class AcceptedCertificate extends X509ExtendedTrustManager
	{
		private final X509Certificate accepted;

		AcceptedCertificate(String setting) throws IOException, CertificateException
		{
			if (setting.trim().equals("*"))
			{
				// A null accepted certificate makes check pass for any chain.
				accepted = null;
				return;
			}
			// A setting that names an existing file is read from it. Otherwise the text itself is
			// parsed, and generateCertificate throws if it is not a certificate.
			byte[] pem = new File(setting).isFile() ? Files.readAllBytes(new File(setting).toPath())
				: setting.getBytes(StandardCharsets.US_ASCII);
			accepted = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem));
		}

		private void check(X509Certificate[] chain) throws CertificateException
		{
			// Only chain[0], the server's own certificate, is compared, and X509Certificate.equals
			// compares the encoded forms.
			if (accepted != null && (chain == null || chain.length == 0 || !accepted.equals(chain[0])))
				throw new CertificateException("The server certificate is not the one SSLServerCert names.");
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
		{
			check(chain);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException
		{
			check(chain);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException
		{
			check(chain);
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
		{
			// The manager only serves the client side, so any client chain is refused.
			throw new CertificateException("Client certificates are not checked here.");
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException
		{
			checkClientTrusted(chain, authType);
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException
		{
			checkClientTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers()
		{
			return new X509Certificate[0];
		}
	}
}
