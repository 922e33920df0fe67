package TeldeVo;

/**
 * Turns an error record into the exception the driver throws.
 */
public class ExceptionTranslator
{
	public static WorkdayException translate(ServiceException error)
	{
		return new WorkdayException(error);
	}

	public static WorkdayException translate(Throwable t)
	{
		// Same as wrap.
		return wrap(t);
	}

	public static WorkdayException wrap(Throwable t)
	{
		// The wrapping is done by SchemaException.
		return SchemaException.wrap(t);
	}

	public static WorkdayException create(ServiceException error)
	{
		// Same as translate(ServiceException).
		return translate(error);
	}

	public static WorkdayException wrap(Throwable t, ServiceException error)
	{
		return SchemaException.wrap(t, error);
	}
}
