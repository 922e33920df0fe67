package TeldeVo;

import java.math.BigDecimal;

/**
 * Reads argument values of functions as the type a function works with. Null gives the default,
 * and so does blank text for a number; a number or text reads as a number (a boolean as 1 or 0)
 * and text that does not read as one raises an error; a value of any other type gives the default
 * for a number. Dates read from dates and date text.
 */
public final class Convert
{
	private Convert()
	{
	}

	public static String asString(Object value, String defaultValue)
	{
		if (value == null)
			return defaultValue;
		// A char[] is read as its characters, not through toText.
		if (value instanceof char[])
			return new String((char[])value);
		return SqlValues.toText(value);
	}

	public static double toDouble(Object value, double defaultValue) throws ReportException
	{
		BigDecimal d = toNumber(value);
		if (d != null)
			return d.doubleValue();
		if (value instanceof Double || value instanceof Float)
			return ((Number)value).doubleValue();
		return defaultValue;
	}

	public static int toInt(Object value, int defaultValue) throws ReportException
	{
		BigDecimal d = toNumber(value);
		// intValue drops the fraction and keeps only the low 32 bits: 2.9 gives 2, and 4294967297
		// gives 1.
		return d == null ? defaultValue : d.intValue();
	}

	public static long toLong(Object value, long defaultValue) throws ReportException
	{
		BigDecimal d = toNumber(value);
		// longValue drops the fraction and keeps only the low 64 bits.
		return d == null ? defaultValue : d.longValue();
	}

	/**
	 * The value as a float.
	 */
	public static float a(Object value, float defaultValue) throws ReportException
	{
		// Converted through double, so the float is a rounding of the double value.
		return (float)toDouble(value, defaultValue);
	}

	/**
	 * The value as a decimal.
	 */
	public static BigDecimal a(Object value, BigDecimal defaultValue) throws ReportException
	{
		BigDecimal d = toNumber(value);
		return d == null ? defaultValue : d;
	}

	/**
	 * The value as a date and time: a DateFormatter as it is, a date at its local time, text as
	 * DateFormatter.parse reads it.
	 */
	public static DateFormatter toDateTime(Object value, DateFormatter defaultValue) throws ReportException
	{
		if (value == null)
			return defaultValue;
		if (value instanceof DateFormatter)
			return (DateFormatter)value;
		if (value instanceof java.util.Date)
			return new DateFormatter((java.util.Date)value);
		if (value instanceof String || value instanceof char[])
		{
			String text = asString(value, null);
			// Blank date text gives the default rather than a parse error.
			if (StringUtils.isBlank(text))
				return defaultValue;
			return DateFormatter.parse(text);
		}
		// Any other type, such as a number, is an error here, unlike the number readers, which
		// give the default.
		throw ErrorFactory.create(ServiceType.SQL, "The value [{0}] is not a valid date.", asString(value, null));
	}

	// The value as a decimal; null for null, blank text and values of other types.
	private static BigDecimal toNumber(Object value) throws ReportException
	{
		if (value == null)
			return null;
		// A boolean reads as 1 for true and 0 for false.
		if (value instanceof Boolean)
			return ((Boolean)value) ? BigDecimal.ONE : BigDecimal.ZERO;
		if (value instanceof Number)
			return SqlValues.toDecimal(value);
		if (value instanceof String || value instanceof char[])
		{
			String text = asString(value, null).trim();
			// Blank text counts as no value; " 12.50 " reads as 12.50.
			if (text.isEmpty())
				return null;
			try
			{
				// BigDecimal syntax: "1e3" reads, while "1,000" and "$5" raise errors.
				return new BigDecimal(text);
			}
			catch (NumberFormatException e)
			{
				throw ErrorFactory.create(ServiceType.SQL, "The value [{0}] is not a valid number.", text);
			}
		}
		// Other types, a date for one, give null, so the callers fall back to their default.
		return null;
	}
}
