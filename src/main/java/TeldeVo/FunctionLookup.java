package TeldeVo;

import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * The one place the engine turns to for a scalar function, by name, with its argument values.
 * The function comes from the registry of the context (FunctionRegistry); a name the registry
 * lacks raises the driver's unsupported function error. The count of arguments is checked
 * against the function's least and most before it evaluates; whole numbers that fit an int are
 * passed as Integer, as the functions read int arguments. The function's value is given as the
 * class of its result type: an Integer, Double, String, byte[], or a java.sql date, time or
 * timestamp for the dates the functions compute.
 */
public final class FunctionLookup
{
	private FunctionLookup()
	{
	}

	/**
	 * The function of a name, or null.
	 */
	public static AbstractFunction find(String name, QueryContext context)
	{
		// Without a context, the shared default registry is used.
		FunctionRegistry registry = context != null ? context.getFunctions() : FunctionRegistry.getDefault();
		return registry.find(name);
	}

	/**
	 * The value of the function for the arguments.
	 */
	public static Object evaluate(String name, Object[] args, QueryContext context) throws Exception
	{
		AbstractFunction function = find(name, context);
		if (function == null)
			throw ErrorFactory.create(ServiceType.SQL, "The function [{0}] is not supported.", name.toUpperCase());
		// The count is checked on the arguments as given, before any narrowing.
		function.checkArgs(args);
		for (int i = 0; i < args.length; i++)
		{
			// Narrowed in place, so the caller's array holds Integer afterwards. 5L becomes 5;
			// 3000000000L stays Long.
			if (args[i] instanceof Long && (Long)args[i] == ((Long)args[i]).intValue())
				args[i] = Integer.valueOf(((Long)args[i]).intValue());
		}
		Object value;
		try
		{
			value = function.evaluate(context, args);
		}
		catch (RuntimeException e)
		{
			// Only runtime errors are wrapped with the function's name; checked exceptions pass
			// through as thrown.
			throw ErrorFactory.create(ServiceType.SQL, "The function [{0}] failed: {1}", function.getName(), StringUtils.messageOf(e));
		}
		return toSqlValue(value, function.getReturnType());
	}

	/**
	 * The data type name of the function's results, or null when the values tell.
	 */
	public static String typeOf(String name, QueryContext context)
	{
		AbstractFunction function = find(name, context);
		if (function == null || function.getReturnType() == AbstractFunction.VARIABLE_TYPE)
			return null;
		return SqlTypes.jdbcTypeName(function.getReturnType());
	}

	// A function's value as the class of its result type.
	private static Object toSqlValue(Object value, int type)
	{
		if (value == null)
			return null;
		if (value instanceof DateFormatter)
		{
			DateFormatter d = (DateFormatter)value;
			switch (type)
			{
				case Types.DATE:
					// DATE keeps only the date part, and TIME is built from the instant in
					// milliseconds. Every other type gets a Timestamp.
					return java.sql.Date.valueOf(d.toLocalDateTime().toLocalDate());
				case Types.TIME:
					return new Time(d.toDate().getTime());
				default:
					return Timestamp.valueOf(d.toLocalDateTime());
			}
		}
		if (value instanceof Float)
			value = Double.valueOf(value.toString());
		switch (type)
		{
			case Types.INTEGER:
				// intValue truncates, so 2.7 becomes 2. Values that are not numbers pass
				// unchanged.
				return value instanceof Number ? Integer.valueOf(((Number)value).intValue()) : value;
			case Types.DOUBLE:
				return value instanceof Number ? Double.valueOf(((Number)value).doubleValue()) : value;
			case Types.VARCHAR:
				return value instanceof String ? value : Convert.asString(value, null);
			default:
				// For the remaining types, Short widens to Integer and everything else passes
				// unchanged.
				return value instanceof Short ? Integer.valueOf((Short)value) : value;
		}
	}
}
