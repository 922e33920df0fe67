package TeldeVo;

import java.io.IOException;

/**
 * Runs one REST request: sends it (with its body, if it has one), hands a successful JSON answer
 * to the writer (if any), and keeps the answer's status and body, which an error is read from.
 */
public class RequestExecutor
{
	private final HttpRequest request;
	private final JsonWriter writer;
	private String body;
	private int status;
	/**
	 * Records the status from every chunk, whatever its requestType, before the reader keeps the
	 * body bytes. So getStatusCode stays 0 only when no chunk arrived.
	 */
	private final ResponseReader response = new ResponseReader()
	{
		@Override
		public void onChunk(int requestType, long totalSize, int responseCode, byte[] message)
		{
			status = responseCode;
			super.onChunk(requestType, totalSize, responseCode, message);
		}
	};

	public RequestExecutor(HttpRequest request, JsonWriter writer)
	{
		this.request = request;
		this.writer = writer;
	}

	public HttpRequest getRequest()
	{
		return request;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	/** Sends the request; an error status (or no answer) raises the driver's error. */
	public void execute() throws ReportException
	{
		HttpExchange exchange = new HttpExchange(request);
		exchange.setBody(body);
		String text;
		try
		{
			text = response.readString(exchange);
		}
		catch (IOException e)
		{
			// An I/O failure surfaces as a ReportException. The status and body read until then
			// stay readable.
			throw SchemaException.wrap(e);
		}
		// With no writer, the answer is only kept for getResponseBody.
		if (writer != null)
		{
			// An answer without a body (as to a DELETE) is an empty object.
			writer.writeBody(StringUtils.isEmpty(text) ? "{}" : text);
			writer.flush();
		}
	}

	/** The status of the answer; 0 when there was none. */
	public int getStatusCode()
	{
		return status;
	}

	public String getResponseBody()
	{
		return response.getResponseText();
	}
}
