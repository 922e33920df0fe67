package TeldeVo;

/**
 * SPACE(n) returns n spaces; a null value gives null, and n of 0 or less gives
 * an empty string.
 */
public class SpaceFunction extends AbstractFunction {
    public SpaceFunction() {
        super("SPACE", 12, 1, 1);
    }

    @Override
    public Object evaluate(EvaluationContext session, Object[] args) throws Exception {
        Object result = null;
        this.checkArgs(args);
        if(!(this.isNull(args[0]))) {
            int i = 0;
            int count = Convert.toInt(args[0], 0);
            String spaces = "";
            while(i < count) {
                // String concatenation inside the loop costs O(n squared) for large n.
                spaces = spaces + ' ';
                ++i;
            }

            result = spaces;
        }

        return result;
    }
}
