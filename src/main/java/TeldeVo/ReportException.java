package TeldeVo;

/**
 * The checked error of the driver: a message with the code (or the name of the part) that raised it.
 */
public class ReportException extends Exception
{
	private final String errorCode;

	public ReportException(String errorCode, String message)
	{
		super(message);
		// The code is kept apart from the message and does not appear in getMessage.
		this.errorCode = errorCode;
	}

	public ReportException(String errorCode, String message, Throwable cause)
	{
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode()
	{
		return errorCode;
	}
}
