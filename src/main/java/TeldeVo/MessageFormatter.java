package TeldeVo;

/**
 * Formats messages and makes errors of them.
 */
public class MessageFormatter
{
	/** The message of the key in the bundle's default language, with {n} replaced by args[n]. */
	public static String format(MessageResolver bundle, String messageKey, Object... args)
	{
		// Always the default language, whatever a session asked for. A missing key makes the key
		// itself the pattern.
		return StringUtils.format(bundle.resolve(Languages.DEFAULT, messageKey), false, args);
	}

	/** An error record with the formatted message, to finish with withCode, withType and build. */
	public static ErrorBuilder builder(String pattern, Object... args)
	{
		return ErrorBuilder.create(pattern, args);
	}

	public static ErrorBuilder format(String pattern, Object[] args)
	{
		// The same as builder, with the arguments passed as an array.
		return ErrorBuilder.create(pattern, args);
	}

	public static WorkdayException createError(String pattern, Object... args)
	{
		return ErrorFactory.create(ServiceType.CORE, pattern, args);
	}

	public static WorkdayException newException(String pattern, Object... args)
	{
		return createError(pattern, args);
	}

	/** An error in the text of a query the driver reads itself, such as a WQL query. */
	public static WorkdayException parseError(String pattern, Object... args)
	{
		// Unlike createError, which makes a CORE service error, this is a parse error.
		return ErrorBuilder.parseError(pattern, args);
	}
}
