package TeldeVo;

import java.io.IOException;

/** A call that the server answered with an error status; keeps the status line and the body. */
public class RemoteCallException extends IOException
{
	private final int status;
	private final String statusText;
	private final String body;

	public RemoteCallException(int status, String statusText, String body)
	{
		// The message is the status line, such as "404 Not Found"; the body is kept apart.
		super(status + " " + statusText);
		this.status = status;
		this.statusText = statusText;
		this.body = body;
	}

	public int getStatus()
	{
		return status;
	}

	public String getStatusText()
	{
		return statusText;
	}

	public String getBody()
	{
		return body;
	}
}
