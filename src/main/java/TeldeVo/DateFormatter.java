package TeldeVo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/**
 * A date and time read from text (ISO forms, with a T or a space, with or without an offset; a
 * time without an offset is UTC), written again in a pattern. Patterns are those of
 * DateTimeFormatter, where a run of f stands for that many fraction digits and Z or zzz for the
 * offset.
 * Also the date and time values of the SQL functions: made from parts or from a date (at the
 * local time of the machine), read by part, moved by days or years.
 */
public class DateFormatter implements Cloneable
{
	private OffsetDateTime value;

	public DateFormatter(OffsetDateTime value)
	{
		this.value = value;
	}

	/**
	 * The current date and time.
	 */
	public DateFormatter()
	{
		this(OffsetDateTime.now());
	}

	public DateFormatter(int year, int month, int day)
	{
		this(year, month, day, 0, 0, 0, 0);
	}

	public DateFormatter(int year, int month, int day, int hour, int minute, int second)
	{
		this(year, month, day, hour, minute, second, 0);
	}

	public DateFormatter(int year, int month, int day, int hour, int minute, int second, int millisecond)
	{
		// Milliseconds become nanoseconds, so 250 ms is 250000000 ns. The offset is that of the
		// machine's zone on that date.
		this(LocalDateTime.of(year, month, day, hour, minute, second, millisecond * 1000000).atZone(ZoneId.systemDefault()).toOffsetDateTime());
	}

	/**
	 * The date at the local time of the machine.
	 */
	public DateFormatter(java.util.Date date)
	{
		this(java.time.Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toOffsetDateTime());
		// The Timestamp's nanos replace the fraction, which getTime keeps only to the millisecond.
		if (date instanceof java.sql.Timestamp)
			value = value.withNano(((java.sql.Timestamp)date).getNanos());
	}

	public static DateFormatter now()
	{
		return new DateFormatter();
	}

	public int getYear()
	{
		return value.getYear();
	}

	public int getMonth()
	{
		return value.getMonthValue();
	}

	public int getDay()
	{
		return value.getDayOfMonth();
	}

	public int getHour()
	{
		return value.getHour();
	}

	public int getMinute()
	{
		return value.getMinute();
	}

	public int getSecond()
	{
		return value.getSecond();
	}

	public int getNano()
	{
		return value.getNano();
	}

	public void addMonths(int months)
	{
		value = value.plusMonths(months);
	}

	public void addDays(int days)
	{
		value = value.plusDays(days);
	}

	public void addHours(int hours)
	{
		value = value.plusHours(hours);
	}

	public void addMinutes(int minutes)
	{
		value = value.plusMinutes(minutes);
	}

	public void addSeconds(int seconds)
	{
		value = value.plusSeconds(seconds);
	}

	public void addNanos(int nanos)
	{
		value = value.plusNanos(nanos);
	}

	/** 1, 0 or -1 as this date is after, the same as or before the other. */
	public int compareTo(DateFormatter other)
	{
		// OffsetDateTime orders by instant and then by local time, so equal instants at different
		// offsets do not give 0.
		return Integer.signum(value.compareTo(other.value));
	}

	@Override
	public Object clone()
	{
		return new DateFormatter(value);
	}

	/**
	 * Moves the date by a number of days.
	 */
	public void b(int days)
	{
		value = value.plusDays(days);
	}

	public void addYears(int years)
	{
		value = value.plusYears(years);
	}

	/**
	 * The date and time, read as the local time of the machine.
	 */
	public java.util.Date toDate()
	{
		// The offset is dropped, not converted: 10:00+02:00 becomes 10:00 in the machine's zone.
		return java.util.Date.from(toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * The milliseconds of toDate, for comparing dates.
	 */
	public long g()
	{
		return toDate().getTime();
	}

	/**
	 * The count of units from another date to this one; unit 0 counts calendar days.
	 */
	public long a(DateFormatter other, int unit)
	{
		if (unit != 0)
			throw new IllegalArgumentException("unit " + unit);
		// Only dates are counted and the time of day is ignored, so 23:59 on the 1st to 00:01 on
		// the 2nd counts 1.
		return ChronoUnit.DAYS.between(other.value.toLocalDate(), value.toLocalDate());
	}

	/**
	 * The date and time without its offset.
	 */
	public LocalDateTime toLocalDateTime()
	{
		return value.toLocalDateTime();
	}

	@Override
	public String toString()
	{
		// fff gives three fraction digits, so anything below a millisecond is cut.
		return format(value.getNano() == 0 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm:ss.fff");
	}

	/**
	 * A date read in the first of the formats (DateTimeFormatter patterns separated by commas) that
	 * fits it, else in an ISO form; with toGmt, moved to UTC. Null text gives null.
	 */
	public static DateFormatter parse(String text, String formats, boolean toGmt) throws ReportException
	{
		if (text == null)
			return null;
		DateFormatter date = null;
		for (String format : StringUtils.split(StringUtils.nullToEmpty(formats), ','))
		{
			// The first format that parses wins. A format that fails to parse, or is not a valid
			// pattern, is skipped.
			try
			{
				// parseBest tries a form with an offset first, then a local date and time, then a
				// bare date.
				java.time.temporal.TemporalAccessor parsed = DateTimeFormatter.ofPattern(format.trim()).parseBest(text.trim(),
					OffsetDateTime::from, LocalDateTime::from, LocalDate::from);
				date = new DateFormatter(parsed instanceof OffsetDateTime ? (OffsetDateTime)parsed : parsed instanceof LocalDateTime
					? ((LocalDateTime)parsed).atOffset(ZoneOffset.UTC) : ((LocalDate)parsed).atStartOfDay().atOffset(ZoneOffset.UTC));
				break;
			}
			catch (RuntimeException e)
			{
			}
		}
		if (date == null)
			date = parse(text);
		if (toGmt)
			date.value = date.value.withOffsetSameInstant(ZoneOffset.UTC);
		return date;
	}

	public static DateFormatter parse(String text) throws ReportException
	{
		// ISO parsing needs these changes: a space becomes T, and a +hhmm offset gains its colon,
		// so 10:00+0200 becomes 10:00+02:00.
		String s = text.trim().replace(' ', 'T').replaceAll("(T.*[+-]\\d\\d)(\\d\\d)$", "$1:$2");
		try
		{
			// Text of ten characters or fewer is read as a bare date, at midnight UTC.
			if (s.length() <= 10)
				return new DateFormatter(LocalDate.parse(s).atStartOfDay().atOffset(ZoneOffset.UTC));
			try
			{
				return new DateFormatter(OffsetDateTime.parse(s));
			}
			catch (DateTimeParseException e)
			{
				return new DateFormatter(LocalDateTime.parse(s).atOffset(ZoneOffset.UTC));
			}
		}
		catch (DateTimeParseException e)
		{
			throw ErrorFactory.create(ServiceType.SQL, "The value [{0}] is not a valid date.", text);
		}
	}

	public String format(String pattern)
	{
		// Each f becomes S, for fraction digits. Z, or a run of three or more z, becomes XXX, an
		// offset such as +02:00, or Z at zero.
		String javaPattern = pattern.replace('f', 'S').replaceAll("z{3,}|Z", "XXX");
		return value.format(DateTimeFormatter.ofPattern(javaPattern));
	}
}
