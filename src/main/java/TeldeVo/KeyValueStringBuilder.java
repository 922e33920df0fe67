/*
 * Builds a string of key=value pairs separated by semicolons. Any '=' in a key is doubled, and a
 * value is quoted when it contains quotes, '=', ';', whitespace or control characters.
 */
package TeldeVo;

import java.util.regex.Pattern;

public class KeyValueStringBuilder {
    private StringBuilder buffer = new StringBuilder();
    
    /**
     * Matches a whole value that has none of: double quote, single quote, '=', ';', whitespace or
     * a control character. Such a value is written bare.
     */
    private static Pattern SAFE_VALUE_PATTERN = Pattern.compile("^[^\"'=;\\s\\p{Cc}]*$");
    
    public KeyValueStringBuilder() {}

    public void append(final String key, final String value) {
    	appendPair(buffer, key, value);
    }

    public String build() {
        return buffer.toString();
    }

    private static void appendPair(final StringBuilder buffer, final String key, final String value) {
        if (key == null) {
            return;
        }
        // The separator is added only when the buffer is non-empty and does not already end in
        // ';'.
        if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) != ';') {
            buffer.append(";");
        }
        buffer.append(key.replaceAll("=", "=="));
        buffer.append("=");
        if (value == null) {
            // do nothing
        } else if (SAFE_VALUE_PATTERN.matcher(value).find()) {
            // An empty value is written as '' so that it differs from a null value, which leaves
            // nothing after '='.
            buffer.append(value.equals("") ? "''" : value);
        } else if (value.indexOf('"') > -1 && value.indexOf('\'') == -1) {
            buffer.append('\'');
            buffer.append(value);
            buffer.append('\'');
        } else {
            buffer.append('"');
            buffer.append(value.replaceAll("\"", "\"\""));
            buffer.append('"');
        }
    }
}
