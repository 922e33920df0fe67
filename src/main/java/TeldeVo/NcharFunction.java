/*
 * Returns the one-character string for a code from 0 to 65535, so 65 gives "A". A null argument
 * gives the NUL character, and any other value gives null.
 */
package TeldeVo;

public class NcharFunction extends AbstractFunction {
    public NcharFunction() {
        super("NCHAR", 12, 1, 1);
    }

    @Override
    public Object evaluate(EvaluationContext session, Object[] args) throws Exception {
        checkArgs(args);
        if (isNull(args[0]))
            return "\0";
        int code = Convert.toInt(args[0], -1);
        if (code < 0 || code > 65535)
            return null;
        return "" + (char) code;
    }
}
