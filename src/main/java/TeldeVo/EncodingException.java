package TeldeVo;

/** Text that could not be encoded or decoded. */
public class EncodingException extends Exception
{
	public EncodingException(String message)
	{
		// Carries only a message, with no cause.
		super(message);
	}
}
