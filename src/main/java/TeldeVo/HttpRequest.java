package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * What an HTTP exchange sends: the URL, method, headers and body type, with the settings that
 * shape the connection (Timeout in seconds, SSLServerCert).
 */
public class HttpRequest
{
	private ColumnDefinition request;
	private ColumnDefinition settings;
	private String url;
	private String method;
	private String contentType;
	private String authorization;
	private boolean chunked;
	/**
	 * An empty array by default lets HttpExchange loop without a null check.
	 */
	private String[] ignoredErrors = new String[0];
	private final List<String[]> headers = new ArrayList<String[]>();

	public HttpRequest(ColumnDefinition request, ColumnDefinition settings)
	{
		this.request = request;
		this.settings = settings;
	}

	public void setProperties(ColumnDefinition settings)
	{
		this.settings = settings;
	}

	/** A setting of the request, else of the connection. */
	public String getSetting(String name)
	{
		String value = request == null ? null : request.get(name);
		// A request value wins, even an empty one. The connection settings are only asked when the
		// request gives null.
		return value != null || settings == null ? value : settings.get(name);
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	/** GET, POST, PUT, PATCH or DELETE; null lets the exchange choose by whether it has a body. */
	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public String getAuthorization()
	{
		return authorization;
	}

	public void setAuthorization(String authorization)
	{
		this.authorization = authorization;
	}

	/** Whether the body is sent in chunks, without its length. */
	public boolean isChunked()
	{
		return chunked;
	}

	public void setChunked(boolean chunked)
	{
		this.chunked = chunked;
	}

	/** Transport errors, by their text, that end the exchange without an error (and without a response). */
	public String[] getIgnoredErrors()
	{
		return ignoredErrors;
	}

	public void setIgnoredErrors(String[] ignoredErrors)
	{
		this.ignoredErrors = ignoredErrors;
	}

	/** Marks a SOAP 1.1 request, which carries the SOAPAction header. */
	public void setSoap(boolean soap)
	{
		if (soap)
			addHeader("SOAPAction", "\"\"");
	}

	public void addHeader(String name, String value)
	{
		// Headers keep their order and duplicates. HttpExchange sends them after Content-Type and
		// Authorization.
		headers.add(new String[] { name, value });
	}

	public List<String[]> getHeaders()
	{
		// This is the live list, so changes made through it reach the request.
		return headers;
	}
}
