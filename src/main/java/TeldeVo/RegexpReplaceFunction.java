package TeldeVo;

import java.sql.Types;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>The REGEXP_REPLACE(expn, pattern, replacement, position, occurrence, matchType) function is
 * used to replace a matching regular expression "pattern" with the given "replacement".</p>
 */
public class RegexpReplaceFunction extends AbstractFunction {
    /**
     * Default constructor
     */
    public RegexpReplaceFunction() {
        super("REGEXP_REPLACE", Types.VARCHAR, 2, 6);
    }

    @Override
    public Object evaluate(EvaluationContext originalSession, Object[] args) throws Exception {
        checkArgs(args);

        String s = StringUtils.nullToEmpty(Convert.asString(args[0], (String)null));
        String pattern = Convert.asString(args[1], (String)null);

        // Return null if the expression or the pattern is blank
        if (StringUtils.isBlank(s) || StringUtils.isBlank(pattern)) {
            return null;
        }

        // Initialize optional arguments
        String replacement = "";
        int position = 1;
        int occurrence = 0;
        int matchType = 0;
        int argCount = args.length;

        if (argCount > 2 && !isNull(args[2])) {
            replacement = escapeReplacement(Convert.asString(args[2], ""));
        }
        if (argCount > 3 && !isNull(args[3])) {
            position = Convert.toInt(args[3], 1);
        }
        if (argCount > 4 && !isNull(args[4])) {
            occurrence = Convert.toInt(args[4], 0);
        }
        if (argCount > 5 && !isNull(args[5])) {
            matchType = parseMatchFlags(Convert.asString(args[5], "c"));
        }

        StringBuffer newString = new StringBuffer();
        if (position >= 1 && (position - 1) <= s.length()) {
            if (position > 1) {
                newString.append(s, 0, position - 1);
                s = s.substring(position - 1);
            }
        } else {
            throw ErrorFactory.create("Function", ErrorFactory.message("Position is out of range for the expression."), new Object[0]);
        }

        Pattern p = Pattern.compile(pattern, matchType);
        Matcher m = p.matcher(s);
        int occurrenceCounter = 0;

        while (m.find()) {
            occurrenceCounter++;
            if (occurrence == 0 || occurrenceCounter == occurrence) {
                StringBuffer sb = new StringBuffer();
                m.appendReplacement(sb, replacement);
                newString.append(sb);
                if (occurrence > 0) {
                    break;
                }
            } else {
            	m.appendReplacement(newString, Matcher.quoteReplacement(m.group()));
            }
            
        }
        m.appendTail(newString);

        return newString.toString();
    }

    private String escapeReplacement(String replacement) {
        if (StringUtils.isBlank(replacement)) {
            return replacement;
        }

        StringBuilder sb = new StringBuilder();
        int len = replacement.length();
        for (int i = 0; i < len; i++) {
            char c = replacement.charAt(i);
            if (c >= '\u0001' && c <= '\t') {
                // Convert control characters \u0001 to \t into group references $1 to $9
                sb.append('$').append((char)('0' + c));
            } else if (c == '\\' && i + 1 < len) {
                char nextChar = replacement.charAt(i + 1);
                i++;  // Consume the next character
                switch (nextChar) {
                    case 'n':
                        // Literal newline
                        sb.append('\n');
                        break;
                    case 'r':
                        // Literal carriage return
                        sb.append('\r');
                        break;
                    case 't':
                        // Literal tab
                        sb.append('\t');
                        break;
                    case '\\':
                        // A literal backslash is represented by double backslash in the input string.
                        sb.append("\\\\"); // We append two backslashes in the output string.
                        break;
                    case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7': case '8': case '9':
                        // Backslash-digit group references become Matcher's $-style references.
                        sb.append('$').append(nextChar);
                        break;
                    default:
                        // For any other sequence like \a, \c, etc., treat it as a literal backslash
                        // followed by the character.
                        sb.append("\\\\").append(nextChar);
                        break;
                }
            } else if (c == '$') {
                // A plain $ is escaped so Matcher does not read it as a group reference.
                sb.append("\\$");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private int parseMatchFlags(String matchType) throws ReportException {
        if (matchType == null) {
            return 0; // Always return flags for the default behavior (which is no flags).
        }

        int matchFlags = 0;
        for (int i = 0; i < matchType.length(); i++) {
            char c = matchType.charAt(i);
            switch (c) {
                case 'c':
                    // Makes pattern matching case-sensitive.
                    break;
                case 'i':
                    // Makes pattern matching case-insensitive.
                    matchFlags = matchFlags | Pattern.CASE_INSENSITIVE;
                    break;
                case 'm':
                    // Treat the input string as multiple lines.
                    matchFlags = matchFlags | Pattern.MULTILINE;
                    break;
                case 'n':
                    // Allows the period (.) match operator to match the newline character.
                    matchFlags = matchFlags | Pattern.DOTALL;
                    break;
                case 'x':
                    // Ignore whitespace characters in the pattern.
                    matchFlags = matchFlags | Pattern.COMMENTS;
                    break;
                default:
                    throw ErrorFactory.create("Function",
                            ErrorFactory.format("Invalid match type character: '{0}'. Valid characters are 'c', 'i', 'm', 'n', 'x'.",
                                    new Object[] {"" + c}), new Object[0]);
            }
        }
        return matchFlags;
    }
}
