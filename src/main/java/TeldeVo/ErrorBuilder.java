package TeldeVo;

/**
 * Builds the driver's errors. The builder methods (create, format) give a message to finish with
 * withCode or withType and turn into an error record with build; the others give the exception.
 */
public class ErrorBuilder
{
	private final ServiceException.Builder builder = new ServiceException.Builder();
	private final String text;

	/** A builder with an empty message, for a type that only extends it (DefaultEngine). */
	protected ErrorBuilder()
	{
		this("");
	}

	private ErrorBuilder(String pattern, Object... args)
	{
		// Formatted once and kept, so getText gives the same text as the builder's message.
		text = StringUtils.format(pattern, true, args);
		builder.withMessage(text);
	}

	/**
	 * create and format are the same: both format the pattern at once.
	 */
	public static ErrorBuilder create(String pattern, Object... args)
	{
		return new ErrorBuilder(pattern, args);
	}

	public static ErrorBuilder format(String pattern, Object... args)
	{
		return new ErrorBuilder(pattern, args);
	}

	/** An error at a location, such as the path of an element, with its message as it is. */
	public static ErrorBuilder of(String location, String message)
	{
		// The message goes in as the argument of "{0}", so it is not itself read as a pattern.
		ErrorBuilder error = new ErrorBuilder("{0}", message);
		error.builder.withLocation(location);
		return error;
	}

	public ErrorBuilder withCode(int code)
	{
		builder.withCode(code);
		return this;
	}

	public ErrorBuilder withType(ServiceType type)
	{
		builder.withType(type);
		return this;
	}

	/** The message as formatted. */
	public String getText()
	{
		return text;
	}

	public ServiceException build()
	{
		return builder.build();
	}

	public ServiceException buildDefault()
	{
		return builder.buildWithDefaults();
	}

	public static WorkdayException error(String pattern, Object... args)
	{
		// Typed DATA_SOURCE, unlike the query errors, which are typed SQL.
		return ErrorFactory.create(ServiceType.DATA_SOURCE, pattern, args);
	}

	public static WorkdayException configurationError(String pattern, Object... args)
	{
		return ErrorFactory.create(ServiceType.CORE, pattern, args);
	}

	/** An error in what a query asks for. */
	public static WorkdayException queryError(String pattern, Object... args)
	{
		return ErrorFactory.create(ServiceType.SQL, pattern, args);
	}

	/** A value a query must give and does not. */
	public static WorkdayException missingError(String pattern, Object... args)
	{
		// Gives the same SQL-typed error as queryError.
		return queryError(pattern, args);
	}

	/** An error in the text of a query the driver reads itself, such as a WQL query. */
	public static WorkdayException parseError(String pattern, Object... args)
	{
		// Gives the same SQL-typed error as queryError.
		return queryError(pattern, args);
	}

	/** An input value an operation cannot work with, or one it needs and is not given. */
	public static WorkdayException invalidInput(String pattern, Object... args)
	{
		// Gives the same SQL-typed error as queryError.
		return queryError(pattern, args);
	}

	/** A query an operation is given that it cannot work with. */
	public static WorkdayException invalidQuery(String pattern, Object... args)
	{
		// Gives the same SQL-typed error as queryError.
		return queryError(pattern, args);
	}

	public static WorkdayException newError(String pattern, Object... args)
	{
		// Same as error.
		return error(pattern, args);
	}

	public static WorkdayException newQueryError(String pattern, Object... args)
	{
		// Same as queryError.
		return queryError(pattern, args);
	}
}
