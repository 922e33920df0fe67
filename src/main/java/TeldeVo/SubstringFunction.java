package TeldeVo;

/**
 * SUBSTRING(string, offset, length) returns a substring of
 * given length characters from string starting at the position
 * indicated by offset. The first position is offset 1.
 *
 */
public class SubstringFunction extends AbstractFunction {

    public SubstringFunction() {
        super("SUBSTRING", 12, 2, 3);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] v) throws Exception {
        checkArgs(v);
        if (isNull(v[0])) {
            return null;
        }
        String str = Convert.asString(v[0],(String) null);
        int begin = -1;
        // Offset 1 maps to index 0. Offset 0 and negative offsets are clamped to the start.
        begin = Convert.toInt(v[1], 0) - 1; //database offset starts at 1 - we want it to start at 0
        if (begin < 0) {
            begin = 0;
        }
        // An offset past the end gives an empty string, even when the length is negative.
        if (begin >= str.length()) {
            return "";
        }
        // With no length argument, the result runs to the end. For "abcdef" with offset 3, begin
        // is 2 and the result is "cdef".
        int length = str.length() - begin;
        if (v.length > 2) {
            length = Convert.toInt(v[2], 0);
        }
        if (length < 0) {
            throw ErrorFactory.create("Function", ErrorFactory.message("You must specify a positive number for the length."), new Object[0]);
        }
        // The end is capped at the string length. For "abc" with offset 2 and length 10, the
        // result is "bc".
        return str.substring(begin, Math.min(str.length(), begin + length));
    }
}
