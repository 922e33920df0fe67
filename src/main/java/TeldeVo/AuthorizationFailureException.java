package TeldeVo;

import java.io.IOException;

/** The server refused the credentials. */
public class AuthorizationFailureException extends IOException
{
	public AuthorizationFailureException(String message, Throwable cause)
	{
		// Being an IOException, it is caught by any handler of IOException.
		super(message, cause);
	}
}
