package TeldeVo;

class PatternParser {
    private int depth;

    private TextBuffer namePattern;

    private TextBuffer valuePattern;

    private TextBuffer pathPattern;

    public PatternParser() {
        namePattern = new TextBuffer();
        valuePattern = new TextBuffer();
        pathPattern = new TextBuffer();
        reset();
    }

    public void reset() {
        depth = -1;
        namePattern.clear();
        valuePattern.clear();
        pathPattern.clear();
    }

    private void trim(TextBuffer buffer, int start, int end) {
        buffer.keepRange(start, end);
    }

    private void trimFrom(TextBuffer buffer, int start) {
        buffer.keepFrom(start);
    }

    public int parse(String pattern) {
        reset();
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.set(pattern);
        if (textBuffer.startsWith("@"))
            return parseValue(textBuffer.getText());
        int open = textBuffer.indexOf("[");
        int close = textBuffer.indexOf("]");
        if (open >= 0 && close > open) {
            TextBuffer selector = new TextBuffer();
            pathPattern.set(pattern);
            trim(pathPattern, 0, open);
            pathPattern.trim();
            selector.set(pattern);
            trim(selector, open + 1, close);
            selector.trim();
            trimFrom(textBuffer, close + 1);
            textBuffer.trim();
            if (textBuffer.length() > 0) {
                pathPattern.clear();
                return 1;
            }
            return selector.startsWith("@") ? parseValue(selector.getText()) : parseLeaf(selector.getText());
        }
        if (open < 0 && close < 0) {
            pathPattern.set(pattern);
            pathPattern.trim();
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
        return pathPattern.getText();
    }

    public int getDepth() {
        return depth;
    }

    public boolean matchesName(KeyValueTable table) {
        TextBuffer textBuffer = new TextBuffer();
        return (table.getValue(namePattern.getText(), textBuffer) &&
            textBuffer.contentEquals(valuePattern.getText()));
    }

    public boolean matchesPath(KeyValueTable table) {
        if (pathPattern.equals(table.getPath()))
            return true;
        TextBuffer fullPath = new TextBuffer();
        fullPath.append(table.getPath());
        TextBuffer suffix = new TextBuffer();
        suffix.append(":");
        suffix.append(pathPattern.getText());
        if (suffix.length() < fullPath.length() &&
            fullPath.endsWith(suffix.getText()))
            return true;
        return false;
    }

    private int parseValue(String pattern) {
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.set(pattern);
        if (textBuffer.startsWith("@")) {
            int separator = textBuffer.indexOfChar('=');
            if (separator > 0) {
                namePattern.set(textBuffer.getText());
                valuePattern.set(textBuffer.getText());
                trim(namePattern, 1, separator);
                trimFrom(valuePattern, separator + 1);
                namePattern.trim();
                valuePattern.trim();
                if (valuePattern.startsWith("\"") && valuePattern.endsWith("\"")) {
                    valuePattern.unquote('"');
                } else if (valuePattern.startsWith("'") && valuePattern.endsWith("'")) {
                    valuePattern.unquote('\'');
                }
                return 0;
            }
        }
        namePattern.clear();
        valuePattern.clear();
        return 1;
    }

    private int parseLeaf(String pattern) {
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.set(pattern);
        this.depth = textBuffer.toInt();
        if (this.depth > 0)
            return 0;
        this.depth = -1;
        return 1;
    }
}
