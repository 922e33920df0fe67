package TeldeVo;

/**
 * The <b>RADIANS(a)</b> function.
 */
public class RadiansFunction extends AbstractFunction {

    /**
     * Creates the function.
     */
    public RadiansFunction() {
        super("RADIANS", 8, 1, 1);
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
        // Degrees to radians, e.g. 180 gives pi. A non-null value that does not convert becomes
        // 0.0, giving 0.
        return Convert.toDouble(arr[0], 0.0) * (Math.PI / 180.0);
    }

}
