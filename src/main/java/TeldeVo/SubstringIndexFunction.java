/*
 * Implements SUBSTRING_INDEX over its three arguments: it returns the text before the c-th
 * delimiter counting from the start, or, for negative c, the text after the c-th delimiter
 * counting from the end.
 */
package TeldeVo;

class SubstringIndexFunction extends BaseFunction {
    public SubstringIndexFunction(FunctionRegistry fr) {
        super(fr,"SUBSTRING_INDEX",12, 3, 3);
    }

    @Override
    public Object evaluate(EvaluationContext tc, Object args[]) throws Exception {
        String s = (String)args[0];
        String d = (String)args[1];
        int c = (Integer)args[2];
        // A zero count or an empty delimiter yields an empty string before the delimiter length is
        // checked.
        if(c == 0 || d.length() == 0)
            return "";
        if(d.length() != 1)
            throw new FunctionException("SUBSTRING_INDEX function doesn't support the length of delimiter greater than 1.");
        char delimiter = d.charAt(0);
        int begin1 = 0;
        int end1 = s.length() - 1;
        // a positive count scans from the start, a negative one from the end
        int start = c > 0 ? begin1 : end1;
        boolean forward = true;
        if(!(c > 0))
            forward = false;
        if(!forward)
            c = -c;
        int count = 0;
        for(; start >= begin1 && start <= end1; start = forward ? start + 1 : start - 1) {
            char currentChar = s.charAt(start);
            if(currentChar == delimiter)
                count++;
            if(count == c)
                break;
        }

        // If the delimiter occurs fewer than c times, the input string is returned unchanged.
        if(count != c)
            return args[0];
        // Example: with "a.b.c" and c = 2 the scan stops at index 3, giving "a.b"; with c = -2 it
        // stops at index 1, giving "b.c".
        if(forward) {
            String t = s.substring(begin1, start);
            return t;
        } else {
            String t = s.substring(start + 1);
            return t;
        }
    }
}
