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
 * DateTimeFormatter, where a run of f stands for that many fraction digits and Z for the offset.
 * Also the date and time values of the SQL functions: made from parts or from a date (at the
 * local time of the machine), read by part, moved by days or years.
 */
public class DateFormatter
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
		this(LocalDateTime.of(year, month, day, hour, minute, second, millisecond * 1000000).atZone(ZoneId.systemDefault()).toOffsetDateTime());
	}

	/**
	 * The date at the local time of the machine.
	 */
	public DateFormatter(java.util.Date date)
	{
		this(java.time.Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toOffsetDateTime());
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

	public int getSecond()
	{
		return value.getSecond();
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
		return format(value.getNano() == 0 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm:ss.fff");
	}

	public static DateFormatter parse(String text) throws ReportException
	{
		String s = text.trim().replace(' ', 'T');
		try
		{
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
		String javaPattern = pattern.replace('f', 'S').replace("Z", "XXX");
		return value.format(DateTimeFormatter.ofPattern(javaPattern));
	}
}
