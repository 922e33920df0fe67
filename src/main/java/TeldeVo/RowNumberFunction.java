package TeldeVo;

/**
 * Placeholder for the <code>_ROW_NUMBER_</code> function.
 *
 */
public class RowNumberFunction extends AbstractFunction
{
    public RowNumberFunction()
    {
        // The numeric arguments are passed through to AbstractFunction unchanged.
        super("_ROW_NUMBER_", 4, 0, 1);
    }

    /**
     * Evaluate the function; always returns -1.
     */
    @Override
    public Object evaluate(EvaluationContext context, Object[] params) throws Exception
    {
        // Always -1; the actual row numbering is not done here.
        return -1;
    }

    @Override
    public boolean isDeterministic()
    {
        // Marked non-deterministic so its result is not treated as a constant.
        return false;
    }
}
