package TeldeVo;

/**
 * Get the sign of the specified numeric argument.
 */
public class SignFunction extends AbstractFunction
{
    /**
     * SIGN function constructor.
     */
    public SignFunction()
    {
        // SIGN takes exactly one argument, since the minimum and maximum counts are both 1.
        super("SIGN", 4, 1, 1);
    }

    /**
     * Perform an EVALUATE operation using this function.
     *
     * @param			arguments			The object to be evaluated.
     *
     * @return			<code>Object</code> representing this evaluation.
     */
    @Override
    public Object evaluate(EvaluationContext session, Object[] arguments) throws Exception
    {
        checkArgs(arguments);
        if (isNull(arguments[0]))
        {
            return null;
        }
        double number = Convert.toDouble(arguments[0], 1.0d);
        // Negative zero compares equal to 0.0 and returns 0. NaN fails both comparisons and
        // returns 1.
        if (number == 0.0d)
        {
            return Integer.valueOf(0);
        }
        else if (number < 0.0d)
        {
            return Integer.valueOf(-1);
        }
        else
        {
            return Integer.valueOf(1);
        }
    }
}
