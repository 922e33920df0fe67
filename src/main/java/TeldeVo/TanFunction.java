package TeldeVo;

/**
 * The <b>TAN(a)</b> function.
 */
public class TanFunction extends AbstractFunction {

    /**
     * Creates the function.
     */
    public TanFunction() {
        super("TAN", 8, 1, 1);
    }

    /**
     * Evaluates the function.
     * @param pc The evaluation context.
     * @param arr Array of values.
     * @return Function result.
     * @throws Exception On error.
     */
    @Override
    public Object evaluate(final EvaluationContext pc, final Object[] arr)
            throws Exception {
        this.checkArgs(arr);
        if (this.isNull(arr[0])) {
            return null;
        }
        // toResult wraps the tangent; a non-null value that does not convert gives 0.0 and so tan
        // 0.
        return toResult(Math.tan(Convert.toDouble(arr[0], 0.0)));
    }

}
