/*
 * Parses a selector of the form path, path[n], path[@name=value] or @name=value into a path, a
 * positive depth or a name and value pair, then tests key-value tables against them. parse resets
 * all state first and returns 0 on success or 1 on a malformed pattern. The has and get accessors
 * and the match methods read whatever the last parse left.
 */
package TeldeVo;

class PatternParser {
    private int depth;

    private ByteArrayBuilder namePattern;

    private ByteArrayBuilder valuePattern;

    private ByteArrayBuilder pathPattern;

    public PatternParser() {
        namePattern = new ByteArrayBuilder();
        valuePattern = new ByteArrayBuilder();
        pathPattern = new ByteArrayBuilder();
        reset();
    }

    public void reset() {
        // -1 marks "no depth"; hasDepth accepts only values above 0.
        depth = -1;
        namePattern.clear();
        valuePattern.clear();
        pathPattern.clear();
    }

    private void trim(ByteArrayBuilder buffer, int start, int end) {
        // The tail is removed first so that start still points at the same byte; what remains is
        // the range [start, end).
        buffer.removeFrom(end).removeRange(0, start);
    }

    private void trimFrom(ByteArrayBuilder buffer, int start) {
        buffer.removeRange(0, start);
    }

    public int parse(String pattern) {
        reset();
        ByteArrayBuilder textBuffer = new ByteArrayBuilder();
        textBuffer.setString(pattern);
        if (textBuffer.decode().startsWith("@"))
            return parseValue(textBuffer.decode());
        int open = textBuffer.decode().indexOf("[");
        int close = textBuffer.decode().indexOf("]");
        // Only the first [ and the first ] are used, so "item [@id='3']" gives the path "item" and
        // the selector "@id='3'".
        if (open >= 0 && close > open) {
            ByteArrayBuilder selector = new ByteArrayBuilder();
            pathPattern.setString(pattern);
            trim(pathPattern, 0, open);
            pathPattern.setString(pathPattern.decode().trim());
            selector.setString(pattern);
            trim(selector, open + 1, close);
            selector.setString(selector.decode().trim());
            trimFrom(textBuffer, close + 1);
            textBuffer.setString(textBuffer.decode().trim());
            // Text after the ] makes the pattern invalid and the path is dropped, as in "a[1] b".
            if (textBuffer.length() > 0) {
                pathPattern.clear();
                return 1;
            }
            // A selector without @ must be a positive integer, as in "a[2]", which sets depth 2.
            return selector.decode().startsWith("@") ? parseValue(selector.decode()) : parseLeaf(selector.decode());
        }
        // With no brackets the whole trimmed pattern is the path; a lone [ or ], or a ] before the
        // [, ends at the return of 1 below.
        if (open < 0 && close < 0) {
            pathPattern.setString(pattern);
            pathPattern.setString(pathPattern.decode().trim());
            return 0;
        }
        return 1;
    }

    public boolean hasDepth() {
        return (this.depth > 0);
    }

    public boolean hasNameAndValue() {
        return (namePattern.length() > 0 && valuePattern.length() > 0);
    }

    public boolean hasPath() {
        return (pathPattern.length() > 0);
    }

    public String getPath() {
        return pathPattern.decode();
    }

    public int getDepth() {
        return depth;
    }

    public boolean matchesName(KeyValueTable table) {
        ByteArrayBuilder textBuffer = new ByteArrayBuilder();
        return (table.lookup(namePattern.decode(), textBuffer) &&
            textBuffer.decode().equals(valuePattern.decode()));
    }

    public boolean matchesPath(KeyValueTable table) {
        if (pathPattern.decode().equals(table.getText()))
            return true;
        ByteArrayBuilder fullPath = new ByteArrayBuilder();
        fullPath.appendString(table.getText());
        ByteArrayBuilder suffix = new ByteArrayBuilder();
        suffix.appendString(":");
        suffix.appendString(pathPattern.decode());
        // Besides an exact match, the table's text may end in a colon followed by the path, so
        // path "item" matches "ns:item" but not "nsitem"; the length test keeps ":item" itself
        // from matching.
        if (suffix.length() < fullPath.length() &&
            fullPath.decode().endsWith(suffix.decode()))
            return true;
        return false;
    }

    private int parseValue(String pattern) {
        ByteArrayBuilder textBuffer = new ByteArrayBuilder();
        textBuffer.setString(pattern);
        if (textBuffer.decode().startsWith("@")) {
            int separator = textBuffer.decode().indexOf('=');
            // Without an =, as in "@id", both parts are cleared and 1 is returned.
            if (separator > 0) {
                namePattern.setString(textBuffer.decode());
                valuePattern.setString(textBuffer.decode());
                trim(namePattern, 1, separator);
                trimFrom(valuePattern, separator + 1);
                namePattern.setString(namePattern.decode().trim());
                valuePattern.setString(valuePattern.decode().trim());
                // One pair of matching double or single quotes around the value is stripped, so
                // "@id = 'x'" gives name "id" and value "x".
                if (valuePattern.decode().startsWith("\"") && valuePattern.decode().endsWith("\"")) {
                    valuePattern.setString(valuePattern.decode().substring(1, valuePattern.decode().length() - 1));
                } else if (valuePattern.decode().startsWith("'") && valuePattern.decode().endsWith("'")) {
                    valuePattern.setString(valuePattern.decode().substring(1, valuePattern.decode().length() - 1));
                }
                return 0;
            }
        }
        namePattern.clear();
        valuePattern.clear();
        return 1;
    }

    private int parseLeaf(String pattern) {
        ByteArrayBuilder textBuffer = new ByteArrayBuilder();
        textBuffer.setString(pattern);
        // Zero, negative numbers and non-numbers all leave depth at -1 and return 1.
        this.depth = StringUtils.toInt(textBuffer.decode().trim(), -1);
        if (this.depth > 0)
            return 0;
        this.depth = -1;
        return 1;
    }
}
