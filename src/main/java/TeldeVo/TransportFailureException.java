package TeldeVo;

import java.io.IOException;

/** The connection to the server failed. */
public class TransportFailureException extends IOException
{
	/**
	 * The cause holds the failure underneath for callers that need it.
	 */
	public TransportFailureException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
