package TeldeVo;

/**
 * Raises error records as the driver's exceptions.
 */
public class SchemaException
{
	/**
	 * Every overload that takes an error record comes here, so they all give the same exception.
	 */
	public static WorkdayException fromError(ServiceException error)
	{
		return ExceptionTranslator.translate(error);
	}

	public static WorkdayException create(ServiceException error)
	{
		return fromError(error);
	}

	public static WorkdayException translate(ServiceException error)
	{
		return fromError(error);
	}

	public static WorkdayException wrap(ServiceException error)
	{
		return fromError(error);
	}

	/** The driver's exception for any throwable: a WorkdayException as it is, else one that wraps it. */
	public static WorkdayException wrap(Throwable t)
	{
		if (t instanceof WorkdayException)
			return (WorkdayException)t;
		// Any other throwable becomes the cause of a new exception whose error record is built
		// from it.
		return WorkdayException.wrap(t, ServiceException.fromThrowable(t).build());
	}

	/**
	 * The driver's exception for a failure that is not an error the server answered with (a
	 * RemoteCallException among its causes), else null.
	 */
	public static WorkdayException asReportException(Throwable t)
	{
		// The whole cause chain is searched: a RemoteCallException at any depth, not only at the
		// top, gives null.
		for (Throwable cause = t; cause != null; cause = cause.getCause())
		{
			if (cause instanceof RemoteCallException)
				return null;
		}
		return wrap(t);
	}

	public static WorkdayException create(String message)
	{
		return ErrorFactory.create(message);
	}

	public static WorkdayException fromMessage(String message)
	{
		return create(message);
	}

	public static WorkdayException create(Throwable t)
	{
		return wrap(t);
	}

	public static WorkdayException from(Throwable t)
	{
		return wrap(t);
	}

	public static WorkdayException translate(Throwable t)
	{
		return wrap(t);
	}

	/** The metadata error (such as an unknown key) among the causes of a throwable, or null. */
	public static WorkdayException findCause(Throwable t)
	{
		for (; t != null; t = t.getCause())
		{
			// The first match from the outside in wins; a WorkdayException of another error type
			// is passed over and its causes searched.
			if (t instanceof WorkdayException && ((WorkdayException)t).getLastError().getType() == ServiceType.METADATA)
				return (WorkdayException)t;
		}
		return null;
	}

	/** The fatal error among the causes of a throwable, after which the work cannot go on, or null. */
	public static WorkdayException findDisabled(Throwable t)
	{
		return findFatal(t, true);
	}

	/** The driver's error among the causes of a throwable that is not fatal, or null. */
	public static WorkdayException findRecoverable(Throwable t)
	{
		return findFatal(t, false);
	}

	private static WorkdayException findFatal(Throwable t, boolean fatal)
	{
		// The outermost exception whose fatality matches the flag is returned, even when a deeper
		// one also matches.
		for (; t != null; t = t.getCause())
		{
			if (t instanceof WorkdayException && ((WorkdayException)t).isFatal() == fatal)
				return (WorkdayException)t;
		}
		return null;
	}

	public static WorkdayException of(ServiceException error)
	{
		return fromError(error);
	}

	/** The driver's exception for the error record, caused by the throwable. */
	public static WorkdayException withCause(ServiceException error, Throwable cause)
	{
		// The throwable comes first in wrap, the record second.
		return wrap(cause, error);
	}

	/** The driver's exception for a throwable, with the error record added to it. */
	public static WorkdayException wrap(Throwable t, ServiceException error)
	{
		return WorkdayException.wrap(t, error);
	}
}
