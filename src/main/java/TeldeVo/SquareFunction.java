/*
 * Returns its one argument multiplied by itself as a Double, so 3 gives 9.0; a null argument gives
 * null.
 */
package TeldeVo;

public class SquareFunction extends AbstractFunction {
    public SquareFunction() {
        super("SQUARE", 8, 1, 1);
    }

    @Override
    public Object evaluate(EvaluationContext session, Object[] args) throws Exception {
        checkArgs(args);
        if (isNull(args[0]))
            return null;
        double d = Convert.toDouble(args[0], 0.0D);
        return Double.valueOf(d * d);
    }
}
