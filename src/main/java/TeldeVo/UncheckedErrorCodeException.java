package TeldeVo;

/**
 * An ErrorCodeException raised by a component's setter or action, passed on unchecked with its
 * code and message.
 */
public class UncheckedErrorCodeException extends ErrorCodeException
{
	public UncheckedErrorCodeException(ErrorCodeException cause)
	{
		super(cause);
	}
}
