package TeldeVo;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Comparison, arithmetic and grouping of the values the engine computes with: String, Integer,
 * Long, Double, BigDecimal, Boolean, java.sql.Date, Time and Timestamp, and null. Numbers compare
 * by value whatever their class; text compares with a number or a date when it reads as one.
 */
public final class SqlValues
{
	private SqlValues()
	{
	}

	public static boolean isNumber(Object v)
	{
		return v instanceof Number;
	}

	public static boolean isDate(Object v)
	{
		return v instanceof java.util.Date;
	}

	/**
	 * The value as a decimal, or null when it is not a number and does not read as one.
	 */
	public static BigDecimal toDecimal(Object v)
	{
		if (v == null)
			return null;
		if (v instanceof BigDecimal)
			return (BigDecimal)v;
		if (v instanceof Double || v instanceof Float)
		{
			double d = ((Number)v).doubleValue();
			// Reading the double's text keeps 0.1 as 0.1 and not as its exact binary value. NaN
			// and infinities are not numbers here.
			return Double.isNaN(d) || Double.isInfinite(d) ? null : new BigDecimal(v.toString());
		}
		if (v instanceof Number)
			return BigDecimal.valueOf(((Number)v).longValue());
		if (v instanceof Boolean)
			return ((Boolean)v) ? BigDecimal.ONE : BigDecimal.ZERO;
		try
		{
			return new BigDecimal(v.toString().trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * The truth of a value used as a condition: a boolean, a number other than 0, text that reads
	 * as true; null stays unknown.
	 */
	public static Boolean toBoolean(Object v)
	{
		if (v == null)
			return null;
		if (v instanceof Boolean)
			return (Boolean)v;
		if (v instanceof Number)
		{
			BigDecimal d = toDecimal(v);
			return d != null && d.signum() != 0;
		}
		// Text is tried as a boolean word first and then as a number: "2" is true, while "abc" is
		// false, not unknown.
		Boolean b = SqlTypes.parseBoolean(v.toString());
		if (b != null)
			return b;
		BigDecimal d = toDecimal(v);
		return d != null && d.signum() != 0;
	}

	/**
	 * The text of a value as the engine shows it; dates in the JDBC escape forms.
	 */
	public static String toText(Object v)
	{
		if (v == null)
			return null;
		if (v instanceof BigDecimal)
			return ((BigDecimal)v).toPlainString();
		if (v instanceof Double)
		{
			double d = (Double)v;
			// Whole doubles below 1e15 print without ".0", so 3.0 gives "3". The bound keeps the
			// cast to long exact.
			if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
				return String.valueOf((long)d);
		}
		return v.toString();
	}

	/**
	 * The pattern of LIKE as a regular expression: % is any text, _ any one character, and the
	 * escape character (when not null) makes the character after it stand for itself. Case is
	 * ignored.
	 */
	public static Pattern likePattern(String pattern, Character escape)
	{
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++)
		{
			char c = pattern.charAt(i);
			// An escape as the last character has nothing to escape, so it falls through and is
			// matched as a plain character.
			if (escape != null && c == escape && i + 1 < pattern.length())
				regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
			else if (c == '%')
				regex.append(".*");
			else if (c == '_')
				regex.append('.');
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		// DOTALL lets % and _ match line breaks too.
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
	}

	/**
	 * The text as UTF-8 bytes.
	 */
	public static byte[] toBytes(String text)
	{
		return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/**
	 * Compares two non-null values; text compared with a number or date is read as one when it
	 * can be, else the two compare as text.
	 */
	public static int compare(Object a, Object b)
	{
		if (a instanceof Number && b instanceof Number)
		{
			// A Double with any integer compares as doubles. A BigDecimal on either side makes it
			// a decimal comparison.
			if ((a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
				&& !(a instanceof BigDecimal) && !(b instanceof BigDecimal))
				return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
			return toDecimal(a).compareTo(toDecimal(b));
		}
		if (a instanceof Boolean && b instanceof Boolean)
			return ((Boolean)a).compareTo((Boolean)b);
		if (a instanceof Boolean || b instanceof Boolean)
		{
			Boolean x = toBoolean(a);
			Boolean y = toBoolean(b);
			if (x != null && y != null)
				return x.compareTo(y);
		}
		// Text such as "10" compares with a number by value. Text that does not read as a number
		// falls through to the text comparison.
		if (a instanceof Number || b instanceof Number)
		{
			BigDecimal x = toDecimal(a);
			BigDecimal y = toDecimal(b);
			if (x != null && y != null)
				return x.compareTo(y);
		}
		if (isDate(a) || isDate(b))
		{
			// Text is read as the same kind as whichever side is the date, so the two sides use
			// the same parse.
			Long x = toMillis(a, isDate(a) ? a : b);
			Long y = toMillis(b, isDate(a) ? a : b);
			if (x != null && y != null)
			{
				int c = Long.compare(x, y);
				// getTime() stops at milliseconds, so two Timestamps only tie when their nanos
				// match too.
				if (c == 0 && a instanceof Timestamp && b instanceof Timestamp)
					return Integer.compare(((Timestamp)a).getNanos(), ((Timestamp)b).getNanos());
				return c;
			}
		}
		// The text comparison is case-sensitive and goes by UTF-16 code units.
		return toText(a).compareTo(toText(b));
	}

	// The time of a date value, or of text read as the kind of the other date.
	private static Long toMillis(Object v, Object kind)
	{
		if (v instanceof java.util.Date)
			return ((java.util.Date)v).getTime();
		try
		{
			String s = v.toString();
			if (kind instanceof Timestamp)
				return SqlTypes.toTimestamp(s).getTime();
			if (kind instanceof Time)
				return SqlTypes.toTime(s).getTime();
			return SqlTypes.toDate(s).getTime();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * SQL equality: null when either side is null.
	 */
	public static Boolean equal(Object a, Object b)
	{
		if (a == null || b == null)
			return null;
		return compare(a, b) == 0;
	}

	/**
	 * A value that is equal for values that SQL counts as the same in DISTINCT, GROUP BY and
	 * UNION; nulls are the same as each other.
	 */
	public static Object key(Object v)
	{
		if (v == null)
			return NullKey.INSTANCE;
		if (v instanceof Number)
		{
			BigDecimal d = toDecimal(v);
			if (d == null)
				return v;
			// 1, 1L, 1.0 and 1.00 all give the same key. The signum check gives every zero the one
			// key BigDecimal.ZERO.
			d = d.stripTrailingZeros();
			return d.signum() == 0 ? BigDecimal.ZERO : d;
		}
		// A Timestamp stays whole so its nanos count. Other dates reduce to their milliseconds.
		if (v instanceof Timestamp)
			return v;
		if (v instanceof java.util.Date)
			return ((java.util.Date)v).getTime();
		return v;
	}

	/**
	 * The keys of a row of values.
	 */
	public static RowKey rowKey(Object[] values)
	{
		Object[] keys = new Object[values.length];
		for (int i = 0; i < values.length; i++)
			keys[i] = key(values[i]);
		return new RowKey(keys);
	}

	/**
	 * The arithmetic of two values; null when either is null or on division by zero. Integers
	 * give a Long, a decimal gives a BigDecimal, a double gives a Double; division of integers
	 * gives a Double.
	 */
	public static Object arithmetic(BinaryOperator op, Object a, Object b) throws ReportException
	{
		if (a == null || b == null)
			return null;
		BigDecimal x = toDecimal(a);
		BigDecimal y = toDecimal(b);
		if (x == null || y == null)
			throw ErrorFactory.create(ServiceType.SQL, "The value [{0}] is not a number.", x == null ? toText(a) : toText(b));
		// Text counts as floating, so '2' + 1 gives 3.0 as a Double.
		boolean floating = isFloating(a) || isFloating(b);
		boolean decimal = !floating && (isDecimal(a) || isDecimal(b));
		// Dividing two integers goes to double, so 7 / 2 gives 3.5.
		if (floating || (op == BinaryOperator.DIVIDE && !decimal))
		{
			double p = x.doubleValue();
			double q = y.doubleValue();
			switch (op)
			{
				case ADD:
					return p + q;
				case SUBTRACT:
					return p - q;
				case MULTIPLY:
					return p * q;
				case DIVIDE:
					return q == 0 ? null : p / q;
				default:
					// Any operator other than the four above takes the remainder.
					return q == 0 ? null : p % q;
			}
		}
		BigDecimal r;
		switch (op)
		{
			case ADD:
				r = x.add(y);
				break;
			case SUBTRACT:
				r = x.subtract(y);
				break;
			case MULTIPLY:
				r = x.multiply(y);
				break;
			case DIVIDE:
				if (y.signum() == 0)
					return null;
				// DECIMAL64 keeps 16 significant digits, so 1 / 3 gives 0.3333333333333333.
				r = x.divide(y, MathContext.DECIMAL64);
				break;
			default:
				if (y.signum() == 0)
					return null;
				r = x.remainder(y);
				break;
		}
		if (decimal)
			return r;
		try
		{
			// An integer result stays a Long while it fits. Long.MAX_VALUE + 1 comes back as a
			// BigDecimal.
			return r.longValueExact();
		}
		catch (ArithmeticException e)
		{
			return r;
		}
	}

	// Text that reads as a number counts as a double in arithmetic.
	private static boolean isFloating(Object v)
	{
		return v instanceof Double || v instanceof Float || !(v instanceof Number || v instanceof Boolean);
	}

	private static boolean isDecimal(Object v)
	{
		return v instanceof BigDecimal;
	}

	/**
	 * The key of nulls.
	 */
	private static final class NullKey
	{
		static final NullKey INSTANCE = new NullKey();
	}

	/**
	 * The keys of a row, equal when all its keys are.
	 */
	public static final class RowKey
	{
		private final Object[] keys;

		RowKey(Object[] keys)
		{
			// The array is kept as given. Elements compare with equals, so keys must come from
			// key() for numbers of different classes to match.
			this.keys = keys;
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof RowKey && Arrays.equals(keys, ((RowKey)o).keys);
		}

		@Override
		public int hashCode()
		{
			return Arrays.hashCode(keys);
		}
	}
}
