package TeldeVo;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;

/**
 * The data type names of the provider's columns and what they stand for: the java.sql.Types code,
 * the Java class of the values, and the conversion of a value's text to that class. Unknown names
 * count as string.
 */
public final class SqlTypes
{
	private SqlTypes()
	{
	}

	/**
	 * The name in lower case without a size, such as varchar for VARCHAR(255).
	 */
	public static String normalize(String typeName)
	{
		// A missing type name counts as string, which toJdbcType maps to VARCHAR.
		if (typeName == null)
			return "string";
		String name = typeName.trim().toLowerCase();
		int paren = name.indexOf('(');
		if (paren >= 0)
			name = name.substring(0, paren).trim();
		return name;
	}

	/**
	 * The java.sql.Types code of a data type name.
	 */
	public static int toJdbcType(String typeName)
	{
		switch (normalize(typeName))
		{
			case "integer":
			case "int":
				return Types.INTEGER;
			case "long":
			case "bigint":
				return Types.BIGINT;
			case "double":
				return Types.DOUBLE;
			case "float":
				return Types.FLOAT;
			case "decimal":
				return Types.DECIMAL;
			case "numeric":
				return Types.NUMERIC;
			case "boolean":
			case "bool":
				return Types.BOOLEAN;
			case "bit":
				return Types.BIT;
			case "date":
				return Types.DATE;
			case "time":
				return Types.TIME;
			case "datetime":
			case "timestamp":
				return Types.TIMESTAMP;
			case "varbinary":
			case "binary":
				return Types.VARBINARY;
			default:
				// Any name not listed, such as text or char, is VARCHAR.
				return Types.VARCHAR;
		}
	}

	/**
	 * The SQL name of a java.sql.Types code.
	 */
	public static String jdbcTypeName(int type)
	{
		switch (type)
		{
			case Types.INTEGER:
				return "INTEGER";
			case Types.BIGINT:
				return "BIGINT";
			case Types.DOUBLE:
				return "DOUBLE";
			case Types.FLOAT:
				return "FLOAT";
			case Types.DECIMAL:
				return "DECIMAL";
			case Types.NUMERIC:
				return "NUMERIC";
			case Types.BOOLEAN:
				return "BOOLEAN";
			case Types.BIT:
				return "BIT";
			case Types.DATE:
				return "DATE";
			case Types.TIME:
				return "TIME";
			case Types.TIMESTAMP:
				return "TIMESTAMP";
			case Types.VARBINARY:
				return "VARBINARY";
			default:
				return "VARCHAR";
		}
	}

	/**
	 * The class of the values of a java.sql.Types code.
	 */
	public static String className(int type)
	{
		switch (type)
		{
			case Types.INTEGER:
				return Integer.class.getName();
			case Types.BIGINT:
				return Long.class.getName();
			case Types.DOUBLE:
			case Types.FLOAT:
				// FLOAT values are Doubles, like DOUBLE.
				return Double.class.getName();
			case Types.DECIMAL:
			case Types.NUMERIC:
				return BigDecimal.class.getName();
			case Types.BOOLEAN:
			case Types.BIT:
				return Boolean.class.getName();
			case Types.DATE:
				return Date.class.getName();
			case Types.TIME:
				return Time.class.getName();
			case Types.TIMESTAMP:
				return Timestamp.class.getName();
			case Types.VARBINARY:
				return byte[].class.getName();
			default:
				return String.class.getName();
		}
	}

	/**
	 * The precision a column of the type reports when the provider gives none.
	 */
	public static int defaultPrecision(int type)
	{
		switch (type)
		{
			case Types.INTEGER:
				// These are character counts of the widest values: 2147483647 has 10 digits and
				// 9223372036854775807 has 19.
				return 10;
			case Types.BIGINT:
				return 19;
			case Types.DOUBLE:
			case Types.FLOAT:
				return 15;
			case Types.DECIMAL:
			case Types.NUMERIC:
				return 38;
			case Types.BOOLEAN:
			case Types.BIT:
				return 1;
			case Types.DATE:
				// These are the lengths of "yyyy-MM-dd" (10), "HH:mm:ss" (8) and "yyyy-MM-dd
				// HH:mm:ss.fff" (23).
				return 10;
			case Types.TIME:
				return 8;
			case Types.TIMESTAMP:
				return 23;
			default:
				// VARCHAR, VARBINARY and any unlisted code report 2000.
				return 2000;
		}
	}

	public static boolean isNumeric(int type)
	{
		// BOOLEAN and BIT are not numeric here, though toDecimal reads booleans as 1 and 0.
		switch (type)
		{
			case Types.INTEGER:
			case Types.BIGINT:
			case Types.DOUBLE:
			case Types.FLOAT:
			case Types.DECIMAL:
			case Types.NUMERIC:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The data type name of a value's class, for results computed by the engine.
	 */
	public static String typeNameOf(Object value)
	{
		// Short and Byte count as integer and Float as double. null and any other class count as
		// string.
		if (value instanceof Integer || value instanceof Short || value instanceof Byte)
			return "integer";
		if (value instanceof Long)
			return "long";
		if (value instanceof Double || value instanceof Float)
			return "double";
		if (value instanceof BigDecimal)
			return "decimal";
		if (value instanceof Boolean)
			return "boolean";
		if (value instanceof Timestamp)
			return "datetime";
		if (value instanceof Date)
			return "date";
		if (value instanceof Time)
			return "time";
		if (value instanceof byte[])
			return "varbinary";
		return "string";
	}

	/**
	 * The value that a column of the type holds for the text the source gave; text that does not
	 * read as the type is kept as text.
	 */
	public static Object convert(String text, String typeName)
	{
		if (text == null)
			return null;
		try
		{
			switch (toJdbcType(typeName))
			{
				case Types.INTEGER:
					// Reading through BigDecimal accepts "1.0" and "1e3" as ints. Text such as
					// "1.5", or a value outside int range, throws and is kept as text.
					return new BigDecimal(text.trim()).intValueExact();
				case Types.BIGINT:
					return new BigDecimal(text.trim()).longValueExact();
				case Types.DOUBLE:
				case Types.FLOAT:
					return Double.valueOf(text.trim());
				case Types.DECIMAL:
				case Types.NUMERIC:
					return new BigDecimal(text.trim());
				case Types.BOOLEAN:
				case Types.BIT:
				{
					Boolean b = parseBoolean(text);
					// Text that is not a boolean, blank included, is returned as text, not as
					// null.
					return b != null ? b : text;
				}
				case Types.DATE:
					return toDate(text);
				case Types.TIME:
					return toTime(text);
				case Types.TIMESTAMP:
					return toTimestamp(text);
				default:
					return text;
			}
		}
		catch (RuntimeException e)
		{
			// Blank text becomes null only when its parse failed. A string column keeps blank text
			// as it is.
			if (text.trim().isEmpty())
				return null;
			return text;
		}
	}

	/**
	 * true/yes/1 and false/no/0, ignoring case; null for other text.
	 */
	public static Boolean parseBoolean(String text)
	{
		String s = text.trim().toLowerCase();
		if (s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("y") || s.equals("t"))
			return Boolean.TRUE;
		if (s.equals("false") || s.equals("0") || s.equals("no") || s.equals("n") || s.equals("f"))
			return Boolean.FALSE;
		return null;
	}

	/**
	 * Reads yyyy-MM-dd, optionally followed by a time or a zone offset.
	 */
	public static Date toDate(String text)
	{
		String s = text.trim();
		// Longer text with dashes at 4 and 7 is a date with something after it. After T or a
		// space, the whole text is read as a timestamp and kept as that instant. Any other tail,
		// such as an offset, is cut off.
		if (s.length() > 10 && s.charAt(4) == '-' && s.charAt(7) == '-')
		{
			if (s.length() > 10 && (s.charAt(10) == 'T' || s.charAt(10) == ' '))
				return new Date(toTimestamp(s).getTime());
			s = s.substring(0, 10);
		}
		return Date.valueOf(LocalDate.parse(s));
	}

	/**
	 * Reads HH:mm[:ss[.fff]], or the time of a timestamp.
	 */
	public static Time toTime(String text)
	{
		String s = text.trim();
		// Timestamp text keeps the full instant in the Time's milliseconds, date part included.
		if (s.length() > 10 && s.charAt(4) == '-')
			return new Time(toTimestamp(s).getTime());
		return Time.valueOf(LocalTime.parse(s));
	}

	/**
	 * Reads yyyy-MM-dd[ HH:mm:ss[.fff]] or the ISO form with T and an optional zone; a zoned time
	 * is read as the same instant in the local zone.
	 */
	public static Timestamp toTimestamp(String text)
	{
		String s = text.trim();
		// Text of exactly 10 characters is a date at midnight.
		if (s.length() == 10)
			return Timestamp.valueOf(LocalDate.parse(s).atStartOfDay());
		// Turning every space into T lets the "yyyy-MM-dd HH:mm:ss" form parse as ISO.
		s = s.replace(' ', 'T');
		if (s.endsWith("Z") || s.matches(".*[+-]\\d\\d:?\\d\\d$"))
		{
			try
			{
				return Timestamp.from(OffsetDateTime.parse(s).toInstant());
			}
			catch (RuntimeException e)
			{
				// A failure here propagates to the caller, so convert() keeps the text.
				return Timestamp.from(ZonedDateTime.parse(s).toInstant());
			}
		}
		return Timestamp.valueOf(LocalDateTime.parse(s));
	}
}
