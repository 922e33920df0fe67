/*
 * SQL function SECOND: it returns the seconds part of a date-time argument, or null for a null
 * argument.
 */
package TeldeVo;

public class SecondFunction extends AbstractFunction {

    public SecondFunction() {
        super("SECOND",4,1,1);
    }

    @Override
    public Object evaluate(EvaluationContext session,Object [] args) throws Exception {
        checkArgs(args);

        if (isNull(args[0])) {
            return null;
        }

        DateFormatter value = Convert.toDateTime(args[0],new DateFormatter());
        return value.getSecond();
    }
}
