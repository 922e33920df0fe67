/*
 * The PI function takes no arguments; after the argument check, it returns π as a Double.
 */
package TeldeVo;

public class PiFunction extends AbstractFunction {
    public PiFunction() {
        super("PI", 8, 0, 0);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] operand)
        throws Exception {
        checkArgs(operand);
        return Double.valueOf(3.141592653589793D);
    }
}
