package TeldeVo;

/**
 * Creates the driver's errors from message patterns; {n} in a pattern stands for args[n].
 */
public class ErrorFactory
{
	public static WorkdayException create(ServiceType type, String pattern, Object... args)
	{
		return new WorkdayException(new ServiceException.Builder().withType(type)
			.withFormattedMessage(pattern, args).buildWithDefaults());
	}

	public static WorkdayException create(String message)
	{
		// The message is used as given, with no pattern formatting and no type set here.
		return new WorkdayException(new ServiceException(message));
	}

	/** The source names the part that raised the error, e.g. "Function". */
	public static WorkdayException create(String source, String pattern, Object... args)
	{
		return create(ServiceType.DATA_SOURCE, pattern, args);
	}

	/** The message text for the default language. */
	public static String message(String text)
	{
		return MessageCatalog.INSTANCE.resolve(Languages.DEFAULT, text);
	}

	public static String format(String pattern, Object... args)
	{
		// Formats with the same true flag as ErrorBuilder, so both give the same text for a
		// pattern.
		return StringUtils.format(pattern, true, args);
	}
}
