package TeldeVo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A date and time read from text (ISO forms, with a T or a space, with or without an offset; a
 * time without an offset is UTC), written again in a pattern. Patterns are those of
 * DateTimeFormatter, where a run of f stands for that many fraction digits and Z for the offset.
 */
public class DateFormatter
{
	private final OffsetDateTime value;

	public DateFormatter(OffsetDateTime value)
	{
		this.value = value;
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
