package TeldeVo;

public class SqrtFunction extends AbstractFunction
{
    public SqrtFunction()
    {
        super("SQRT", 8, 1, 1);
    }

    /**
     * Returns the square root of the argument.
     *
     * @param session the session
     * @param args    the arguments
     * @return the square root
     */
    @Override
    public Object evaluate(EvaluationContext session, Object[] args)
        throws Exception
    {
        checkArgs(args);
        // A null argument yields null rather than a number.
        if (isNull(args[0]))
            return null;
        // A non-numeric argument converts to 0, giving a result of 0.
        return toResult(Math.sqrt(Convert.toDouble(args[0], 0d)));
    }

}
