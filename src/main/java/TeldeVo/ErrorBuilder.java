package TeldeVo;

/**
 * Builds the driver's errors: create gives an error record to finish, the others the exception.
 */
public class ErrorBuilder
{
	/** An error record with the formatted message, to finish with withCode, withType and build. */
	public static ServiceException.Builder create(String pattern, Object... args)
	{
		return new ServiceException.Builder().withFormattedMessage(pattern, args);
	}

	public static WorkdayException error(String pattern, Object... args)
	{
		return ErrorFactory.create(ServiceType.DATA_SOURCE, pattern, args);
	}

	public static WorkdayException configurationError(String pattern, Object... args)
	{
		return ErrorFactory.create(ServiceType.CORE, pattern, args);
	}
}
