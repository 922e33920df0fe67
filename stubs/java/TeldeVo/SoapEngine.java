// Stand-in for the runtime library's SOAP client engine, behind SoapClientAdapter (the engine is
// not in the first commit and can't be had): it posts the envelope with the JDK's HTTP client.
package TeldeVo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Duration;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the settings that SoapClientAdapter sets. send posts the text of a request as it is, or a
 * SOAP fault made of a request's code and texts, to URL (with SOAPAction, Timeout in seconds, and
 * only the certificate that CAFile names accepted where it is set), then keeps the answer:
 * ResponseMessage is its body, FaultCode, FaultString, FaultActor and FaultDetail those of its
 * SOAP fault ("" where it has none). An answer that is neither a success nor a fault is an error.
 */
class SoapEngine extends ComponentBase
{
	SoapEngine(SoapEventListener events, Object owner)
	{
	}

	void setConnected(boolean connected)
	{
		set("Connected", connected);
	}

	void setUrl(String url)
	{
		set("URL", url);
	}

	void setProxyServer(String server)
	{
		set("ProxyServer", server);
	}

	void setSslProtocol(String protocol)
	{
		set("SSLProtocol", protocol);
	}

	void setSslValidateHost(int mode)
	{
		set("SSLValidateHost", mode);
	}

	void setSslValidateCertificate(int mode)
	{
		set("SSLValidateCertificate", mode);
	}

	void setCaFile(String file)
	{
		set("CAFile", file);
	}

	void setResponseMessage(String message)
	{
		set("ResponseMessage", message);
	}

	void setSoapAction(String action)
	{
		set("SOAPAction", action);
	}

	void setNamespace(String namespace)
	{
		set("Namespace", namespace);
	}

	void setEncodingStyle(String style)
	{
		set("EncodingStyle", style);
	}

	void setResponseCharset(int charset)
	{
		set("ResponseCharset", charset);
	}

	void setContentLength(long length)
	{
		set("ContentLength", length);
	}

	void setProxyUser(String user)
	{
		set("ProxyUser", user);
	}

	void setProxyPassword(String password)
	{
		set("ProxyPassword", password);
	}

	/** Reads or writes a setting, as config does. */
	String invoke(String setting)
	{
		return config(setting);
	}

	void send(Request request)
	{
		String url = get("URL");
		if (url == null || url.isEmpty())
			throw new ErrorCodeException(101, "No URL is set.");
		String envelope = request.text != null ? request.text : fault(request);
		HttpRequest.Builder post = HttpRequest.newBuilder(URI.create(url))
			.header("Content-Type", "text/xml; charset=utf-8")
			.header("SOAPAction", "\"" + get("SOAPAction") + "\"")
			.POST(HttpRequest.BodyPublishers.ofString(envelope, StandardCharsets.UTF_8));
		int timeout = Integer.parseInt(get("Timeout"));
		if (timeout > 0)
			post.timeout(Duration.ofSeconds(timeout));
		HttpResponse<String> response;
		try
		{
			response = client().send(post.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
		}
		catch (IOException | GeneralSecurityException e)
		{
			throw new ErrorCodeException(e);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new ErrorCodeException(e);
		}
		set("ResponseMessage", response.body());
		Element fault = faultOf(response.body());
		set("FaultCode", text(fault, "faultcode"));
		set("FaultString", text(fault, "faultstring"));
		set("FaultActor", text(fault, "faultactor"));
		set("FaultDetail", text(fault, "detail"));
		if (fault == null && response.statusCode() / 100 != 2)
			throw new ErrorCodeException(response.statusCode(), "HTTP " + response.statusCode() + " from " + url);
	}

	private HttpClient client() throws IOException, GeneralSecurityException
	{
		HttpClient.Builder builder = HttpClient.newBuilder();
		String caFile = get("CAFile");
		if (caFile != null && !caFile.isEmpty())
		{
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { new HttpExchange.AcceptedCertificate(caFile) }, null);
			builder.sslContext(context);
		}
		return builder.build();
	}

	/** A SOAP 1.1 fault: the request's code, then its texts as fault string, actor and detail. */
	private static String fault(Request request)
	{
		return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><soapenv:Fault>"
			+ "<faultcode>" + request.code + "</faultcode><faultstring>" + StringUtils.escapeXml(request.first) + "</faultstring>"
			+ "<faultactor>" + StringUtils.escapeXml(request.second) + "</faultactor><detail>" + StringUtils.escapeXml(request.third)
			+ "</detail></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
	}

	/** The Fault element of an answer, or null where it has none or is no XML. */
	private static Element faultOf(String body)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			NodeList faults = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)))
				.getElementsByTagNameNS("*", "Fault");
			return faults.getLength() == 0 ? null : (Element)faults.item(0);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static String text(Element parent, String name)
	{
		NodeList found = parent == null ? null : parent.getElementsByTagNameNS("*", name);
		return found == null || found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
	}
}
