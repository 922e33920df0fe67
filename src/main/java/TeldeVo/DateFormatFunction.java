package TeldeVo;

import java.time.LocalDateTime;

/**
 * DATE_FORMAT(value, format): the date and time as text, by a format of %Y (year), %m (month),
 * %d (day), %H (hour, 00 to 23), %i (minutes), %s (seconds) and %% (a percent sign); other
 * characters are copied. Null for a null value.
 */
public class DateFormatFunction extends AbstractFunction
{
	public DateFormatFunction()
	{
		super("DATE_FORMAT", 12, 2, 2);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] args) throws Exception
	{
		if (isNull(args[0]) || isNull(args[1]))
			return null;
		LocalDateTime t = Convert.toDateTime(args[0], null).toLocalDateTime();
		String format = Convert.asString(args[1], "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < format.length(); i++)
		{
			char c = format.charAt(i);
			// A lone % at the end has nothing after it, so it is copied as it is.
			if (c != '%' || i + 1 == format.length())
			{
				sb.append(c);
				continue;
			}
			char spec = format.charAt(++i);
			switch (spec)
			{
				case 'Y':
					// Years are padded to four digits, so year 987 prints as 0987.
					sb.append(String.format("%04d", t.getYear()));
					break;
				case 'm':
					sb.append(String.format("%02d", t.getMonthValue()));
					break;
				case 'd':
					sb.append(String.format("%02d", t.getDayOfMonth()));
					break;
				case 'H':
					sb.append(String.format("%02d", t.getHour()));
					break;
				case 'i':
					sb.append(String.format("%02d", t.getMinute()));
					break;
				case 's':
					sb.append(String.format("%02d", t.getSecond()));
					break;
				// For %% and for unknown letters, the character after the percent sign is written,
				// so %% gives % and %x gives x.
				default:
					sb.append(spec);
			}
		}
		return sb.toString();
	}
}
