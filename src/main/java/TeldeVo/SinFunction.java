package TeldeVo;

/**
 * Scalar function that returns the sine of <b>X</b>.
 */
public class SinFunction extends AbstractFunction
{
    /**
     * Creates a new instance.
     */
    public SinFunction()
    {
        // Registers SIN with a minimum and maximum of one argument each.
        super("SIN", 8, 1, 1);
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

        // A value that cannot be converted is treated as 0.0, so the result is 0.
        return Math.sin(Convert.toDouble(args[0], 0.0d));
    }
}
