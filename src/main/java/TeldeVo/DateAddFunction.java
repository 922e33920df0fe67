package TeldeVo;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * DATEADD(unit, amount, value): the date and time moved by the amount of units (MILLISECOND,
 * SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, QUARTER or YEAR), as the TIMESTAMPADD rewrite asks for;
 * a fractional amount is rounded to whole units. Null when the amount or the value is null.
 */
public class DateAddFunction extends AbstractFunction
{
	public DateAddFunction()
	{
		super("DATEADD", 93, 3, 3);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] args) throws Exception
	{
		if (isNull(args[1]) || isNull(args[2]))
			return null;
		String unit = Convert.asString(args[0], "").toUpperCase();
		// Math.round rounds halves up, so 1.5 days adds 2 and -1.5 adds -1.
		long amount = Math.round(Convert.toDouble(args[1], 0));
		LocalDateTime t = Convert.toDateTime(args[2], null).toLocalDateTime();
		switch (unit)
		{
			case "MILLISECOND":
				t = t.plus(amount, ChronoUnit.MILLIS);
				break;
			case "SECOND":
				t = t.plusSeconds(amount);
				break;
			case "MINUTE":
				t = t.plusMinutes(amount);
				break;
			case "HOUR":
				t = t.plusHours(amount);
				break;
			case "DAY":
				t = t.plusDays(amount);
				break;
			case "WEEK":
				t = t.plusWeeks(amount);
				break;
			case "MONTH":
				t = t.plusMonths(amount);
				break;
			case "QUARTER":
				// A quarter is three months, and month arithmetic clamps the day, so Jan 31 plus
				// one quarter is Apr 30.
				t = t.plusMonths(3 * amount);
				break;
			case "YEAR":
				t = t.plusYears(amount);
				break;
			default:
				throw ErrorFactory.create(ServiceType.SQL, "The unit [{0}] of DATEADD is not supported.", unit);
		}
		// Timestamp.valueOf reads the result as a date and time in the machine's time zone.
		return java.sql.Timestamp.valueOf(t);
	}
}
