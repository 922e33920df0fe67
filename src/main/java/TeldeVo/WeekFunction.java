package TeldeVo;

import java.util.Calendar;

/**
 * Scalar function that returns the week in the year represented by <b>X</b>.
 */
public class WeekFunction extends AbstractFunction
{
    /**
     * Creates a new instance.
     */
    public WeekFunction()
    {
        super("WEEK", 4, 1, 1);
    }

    // Scalar method implementation.
    @Override
    public Object evaluate(EvaluationContext parent, Object[] args)
        throws Exception
    {
        checkArgs(args);

        if (isNull(args[0]))
        {
            return null;
        }

        DateFormatter date = Convert.toDateTime(args[0], new DateFormatter());
        Calendar      cal  = Calendar.getInstance();

        // With Sunday as the first day, weeks start on Sunday; the minimal number of days in the
        // first week still comes from the default locale.
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setTime(date.toDate());

        // Returns a boxed Integer. The week number around New Year may belong to the adjacent
        // year.
        return cal.get(Calendar.WEEK_OF_YEAR);
    }
}
