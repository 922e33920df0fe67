/*
 * Builds a time-of-day value from five parameters: hour, minute, second, a fraction and its
 * precision. Each parameter is converted to int in its own try block so a failed conversion
 * reports which argument was bad. Range checks run only after all five conversions; the fraction
 * then becomes milliseconds and the result is a DateFormatter with a constant date part.
 */
package TeldeVo;

public class TimeFromPartsFunction extends AbstractFunction
{
    public TimeFromPartsFunction()
    {
        super("TIMEFROMPARTS", 92, 5, 5);
    }

    @Override
    public Object evaluate(EvaluationContext vc, Object params[])
        throws Exception
    {
        checkArgs(params);
        int hours = 0;
        try
        {
            hours = Convert.toInt(params[0], 0);
        }
        catch(Exception ex)
        {
            throw ErrorFactory.create("Function", ErrorFactory.message("Hour is not a valid value."), new Object[0]);
        }
        int minutes = 0;
        try
        {
            minutes = Convert.toInt(params[1], 0);
        }
        catch(Exception ex)
        {
            throw ErrorFactory.create("Function", ErrorFactory.message("Minutes is not a valid value."), new Object[0]);
        }
        int seconds = 0;
        try
        {
            seconds = Convert.toInt(params[2], 0);
        }
        catch(Exception ex)
        {
            throw ErrorFactory.create("Function", ErrorFactory.message("Seconds is not a valid value."), new Object[0]);
        }
        int fraction = 0;
        try
        {
            fraction = Convert.toInt(params[3], 0);
        }
        catch(Exception ex)
        {
            throw ErrorFactory.create("Function", ErrorFactory.message("Fraction is not valid."), new Object[0]);
        }
        int precision = 0;
        try
        {
            precision = Convert.toInt(params[4], 0);
        }
        catch(Exception ex)
        {
            throw ErrorFactory.create("Function", ErrorFactory.message("Precision parameter is not valid."), new Object[0]);
        }
        // Because these checks follow the conversions, a non-numeric precision is reported ahead
        // of an hour of 25. The fraction itself is never range-checked.
        if(hours < 0 || hours > 23)
            throw ErrorFactory.create("Function", ErrorFactory.message("Value of hour does not fall into the valid range."), new Object[0]);
        if(minutes < 0 || minutes > 59)
            throw ErrorFactory.create("Function", ErrorFactory.message("Value of minute does not fall into the valid range."), new Object[0]);
        if(seconds < 0 || seconds > 59)
            throw ErrorFactory.create("Function", ErrorFactory.message("Value of seconds does not fall into the valid range."), new Object[0]);
        if(precision < 0 || precision > 7)
            throw ErrorFactory.create("Function", ErrorFactory.message("Value of precision does not fall into the valid range."), new Object[0]);
        // The fraction's digits are padded or cut to the requested precision, then scaled to milliseconds.
        String msecs = fraction + "";
        // Examples: fraction 5 with precision 3 pads to "005", giving 5 ms; fraction 5 with
        // precision 1 keeps "5" and the right-padding below makes "500", 500 ms; fraction 1234567
        // with precision 7 keeps every digit and the three-character cut gives 123 ms; precision 0
        // gives 0 ms.
        if(precision > msecs.length())
        {
            for(int i = precision - msecs.length(); i > 0; i--)
                msecs = "0" + msecs;

        } else
        if(precision <= 0)
            msecs = "";
        else
            msecs = msecs.substring(0, precision);
        if(msecs.length() > 3)
            msecs = msecs.substring(0, 3);
        // Right-padding scales one or two kept digits up to milliseconds: "12" becomes "120".
        while(msecs.length() > 0 && msecs.length() < 3)
            msecs = msecs + "0";
        int msecsVal = 0;
        if(!StringUtils.isNullOrEmpty(msecs))
            msecsVal = Integer.parseInt(msecs);
        // The date arguments are the constants 1970, 1, 1 on every call; only the time fields come
        // from the parameters.
        DateFormatter result = new DateFormatter(1970, 1, 1, hours, minutes, seconds, msecsVal);
        return result;
    }
}
