package TeldeVo;

/**
 * The one place the engine turns to for a scalar function, by name, with its argument values.
 * No scalar function is known yet, so every name raises the driver's unsupported function error.
 */
public final class FunctionLookup
{
	private FunctionLookup()
	{
	}

	/**
	 * The value of the function for the arguments.
	 */
	public static Object evaluate(String name, Object[] args, QueryContext context) throws ReportException
	{
		throw ErrorFactory.create(ServiceType.SQL, "The function [{0}] is not supported.", name.toUpperCase());
	}
}
