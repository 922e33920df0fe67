package TeldeVo;

/**
 * Raises error records as the driver's exceptions.
 */
public class SchemaException
{
	public static WorkdayException fromError(ServiceException error)
	{
		return ExceptionTranslator.translate(error);
	}
}
