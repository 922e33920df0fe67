package TeldeVo;

import java.io.IOException;

/** The server did not follow the protocol. */
public class ProtocolFailureException extends IOException
{
	/**
	 * The cause is kept so the caller can still reach the underlying error.
	 */
	public ProtocolFailureException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
