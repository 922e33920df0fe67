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
		return wrap(t);
	}

	public static WorkdayException wrap(Throwable t)
	{
		return SchemaException.wrap(t);
	}
}
