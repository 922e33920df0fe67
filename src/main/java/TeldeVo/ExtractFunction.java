package TeldeVo;

/**
 * EXTRACT(unit, value): a part of a date and time; the unit is MICROSECOND, which the
 * MICROSECOND rewrite asks for (the other units have functions of their own). Null for a null
 * value.
 */
public class ExtractFunction extends AbstractFunction
{
	public ExtractFunction()
	{
		super("EXTRACT", 4, 2, 2);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] args) throws Exception
	{
		// A null unit becomes empty text, so it gets the unsupported-unit error.
		String unit = Convert.asString(args[0], "");
		if (!"MICROSECOND".equalsIgnoreCase(unit))
			throw ErrorFactory.create(ServiceType.SQL, "The unit [{0}] of EXTRACT is not supported.", unit);
		if (isNull(args[1]))
			return null;
		// Nanoseconds of the second divided by 1000. For example, 12:00:00.123456789 gives 123456.
		return Convert.toDateTime(args[1], null).toLocalDateTime().getNano() / 1000;
	}
}
