package TeldeVo;

/**
 * SPACE(n) returns n spaces; a value that fails the a() check gives null, and n of 0 or less gives
 * an empty string.
 */
public class SpaceFunction extends SqlFunction {
    public SpaceFunction() {
        super("SPACE", 12, 1, 1);
    }

    @Override
    public Object a(AbstractSession session, Object[] args) throws Exception {
        Object result = null;
        this.b(args);
        if(!(this.a(args[0]))) {
            int i = 0;
            int count = Convert.a(args[0], 0);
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
