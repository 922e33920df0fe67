package TeldeVo;

import java.io.IOException;

/** Reads the whole body of a response as text. */
public class ResponseReader implements ResponseListener
{
	private final BodyBuffer body = new BodyBuffer();

	/** Sends the request (with its body, if it has one) and gives the body of its response. */
	public String readString(HttpExchange exchange) throws IOException
	{
		// The listener must be set before execute, or the chunks would not reach this buffer.
		exchange.setListener(this);
		exchange.execute();
		return body.toText();
	}

	/** The body of the response read so far, such as the error text of a failed request. */
	public String getResponseText()
	{
		return body.toText();
	}

	@Override
	public void onChunk(int requestType, long totalSize, int responseCode, byte[] message)
	{
		// Chunks of any other requestType are dropped, so only body bytes reach the text.
		if (requestType == 1)
			body.append(message);
	}

	/**
	 * The other events carry nothing this reader keeps.
	 */
	@Override
	public void onHeader(String headerType, String headerValue)
	{
	}

	@Override
	public void onError(String detail, int code, String description)
	{
	}

	@Override
	public void onCode(int message)
	{
	}

	@Override
	public void onNamedIntText(String value, int delegate, String request)
	{
	}

	@Override
	public void onCodeText(int value, String file)
	{
	}

	@Override
	public void onIndex(int index)
	{
	}

	@Override
	public void onCodeAt(int message, String s)
	{
	}

	@Override
	public void onTriple(int message, String p1, String p2)
	{
	}

	@Override
	public void onFlagged(String message, boolean[] p)
	{
	}

	@Override
	public void onRecord(String code, String name, String text, String path, String mimeType, boolean overwrite)
	{
	}

	@Override
	public void onMessage(byte[] message, String source, String category, String path, boolean[] overwrite)
	{
	}

	@Override
	public void onText(String text)
	{
	}

	@Override
	public void onIndexedText(int index, String message)
	{
	}
}
