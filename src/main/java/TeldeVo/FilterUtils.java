/*
 * Evaluates simple filter trees against strings and column definitions. Leaves are ComparisonNode
 * tests whose target text comes from criteriaValue, and AndNode operators combine their children
 * with And or Or. LIKE tests go through likeMatch, which turns a SQL LIKE pattern into an
 * anchored, case-insensitive regular expression. The collect methods apply these tests to arrays
 * and append matches, in array order, to a caller-supplied Vector.
 */
package TeldeVo;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FilterUtils {
    public static boolean likeMatch(String likeExpression, String input) {
        // % becomes .*, _ becomes ., a backslash makes the next character literal, and regex
        // metacharacters are escaped; e.g. a\%b_ becomes ^a%b.$, which matches "A%BZ" but not
        // "a%b".
        StringBuilder regexBuilder = new StringBuilder();
        regexBuilder.append("^");

        boolean isPrecededByEscape = false;
        char escapeChar = '\\';
        String regexSpecialChars = "-$^[]()?.+*{}|\\";

        for (int i = 0; i < likeExpression.length(); ++i) {
            char ch = likeExpression.charAt(i);
            boolean ignoreChar = isPrecededByEscape;
            // A backslash right after an escaping backslash is literal and starts no new escape,
            // so two backslashes give one literal backslash; a trailing lone backslash adds
            // nothing.
            isPrecededByEscape = !ignoreChar && ch == escapeChar;
            if (!isPrecededByEscape) {
                if (!ignoreChar && ch == '%') {
                    regexBuilder.append(".*");
                } else if (!ignoreChar && ch == '_') {
                    regexBuilder.append(".");
                } else {
                    if (regexSpecialChars.indexOf((int) ch) > -1) {
                        regexBuilder.append('\\');
                    }
                    regexBuilder.append(ch);
                }
            }
        }

        regexBuilder.append("$");

        // Any exception here, including one from a null input, makes the result false.
        try {
            String regex = regexBuilder.toString();
            int flags = Pattern.CASE_INSENSITIVE;
            Pattern regexPattern = Pattern.compile(regex, flags);
            Matcher m = regexPattern.matcher(input);
            boolean result = m.matches();
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With a null filter every column is added, and a null columns array adds nothing. A
     * ComparisonNode with no text on its left side is tested against each row's propertyName
     * attribute through matchesFilter. Any other filter uses matchesRowFilter, which can read the
     * column a comparison names.
     */
    public static void collectMatchingRows(ColumnDefinition[] columns, String propertyName, ExprNode filter,
                                           Vector results) throws ReportException {
        if (columns != null) {
            String leftArg = null;
            if (filter instanceof ComparisonNode) {
                ComparisonNode node = (ComparisonNode) filter;
                leftArg = node.getLeft().asValue().asText((String) null);
            }

            for (int i = 0; i < columns.length; ++i) {
                if (filter == null) {
                    results.add(columns[i]);
                } else {
                    ColumnDefinition row = columns[i];
                    if (filter instanceof ComparisonNode && leftArg == null) {
                        String input = row.getAttribute(propertyName);
                        if (matchesFilter(filter, input)) {
                            results.add(row);
                        }
                    } else if (matchesRowFilter(filter, row, propertyName)) {
                        results.add(row);
                    }
                }
            }
        }
    }

    /**
     * A null filter lets every entry through, because matchesValueCriteria returns true for any
     * node that is neither a ComparisonNode nor an AndNode.
     */
    public static void collectMatchingStrings(String[] values, ExprNode filter, Vector output) throws ReportException {
        if (values != null) {
            for (int i = 0; i < values.length; ++i) {
                String entry = values[i];
                if (matchesFilter(filter, entry)) {
                    output.add(entry);
                }
            }
        }
    }

    /**
     * Recursively tests one string. EQUAL compares ignoring case, LIKE uses likeMatch, and any
     * other comparison operator gives false. An AndNode with And or Or short-circuits over its
     * children, and any other logical operator gives false.
     */
    public static boolean matchesValueCriteria(Expression filter, String input, QueryNode valueSource) {
        if (filter instanceof ComparisonNode) {
            ComparisonNode node = (ComparisonNode) filter;
            String targetValue = criteriaValue(node, valueSource);
            if (node.getOperator() == ComparisonOperator.EQUAL) {
                return input.equalsIgnoreCase(targetValue);
            } else {
                return node.getOperator() == ComparisonOperator.LIKE ? likeMatch(targetValue, input) : false;
            }
        } else if (!(filter instanceof AndNode)) {
            return true;
        } else {
            AndNode binaryNode = (AndNode) filter;
            if (binaryNode.getOperator() == LogicalOperator.And) {
                return matchesValueCriteria(binaryNode.getLeft(), input, valueSource) &&
                        matchesValueCriteria(binaryNode.getRight(), input, valueSource);
            } else {
                return binaryNode.getOperator() == LogicalOperator.Or ?
                        matchesValueCriteria(binaryNode.getLeft(), input, valueSource) ||
                                matchesValueCriteria(binaryNode.getRight(), input, valueSource) : false;
            }
        }
    }

    public static boolean matchesFilter(ExprNode filter, String input) {
        return matchesValueCriteria(filter, input, null);
    }

    public static boolean matchesRowFilter(ExprNode filter, ColumnDefinition row, String propertyName) {
        return matchesRowCriteria(filter, row, propertyName, null);
    }

    /**
     * Row form of matchesValueCriteria that also supports NOT_EQUAL; an exception while reading
     * attributes makes the comparison false.
     */
    public static boolean matchesRowCriteria(Expression filter, ColumnDefinition row, String propertyName, QueryNode valueSource) {
        if (filter instanceof ComparisonNode) {
            String input = "";
            ComparisonNode node = (ComparisonNode) filter;
            try {
                if (node.getLeft() instanceof ColumnRef) {
                    input = row.getAttribute(node.getLeftColumn());
                } else if (node.getRight() instanceof ColumnRef) {
                    input = row.getAttribute(node.getRightColumn());
                }
                // If neither side names a column, or that column is blank, the row's propertyName
                // attribute is compared instead; e.g. for Owner = 'x' with an empty Owner value,
                // the propertyName value is tested against x.
                if (StringUtils.isBlank(input)) {
                    input = row.getAttribute(propertyName);
                }
            } catch (Exception e) {
                return false;
            }

            String targetValue = criteriaValue(node, valueSource);
            if (node.getOperator() == ComparisonOperator.EQUAL) {
                return input.equalsIgnoreCase(targetValue);
            } else if (node.getOperator() == ComparisonOperator.NOT_EQUAL) {
                return !input.equalsIgnoreCase(targetValue);
            } else {
                return node.getOperator() == ComparisonOperator.LIKE ? likeMatch(targetValue, input) : false;
            }
        } else if (!(filter instanceof AndNode)) {
            return true;
        } else {
            AndNode binaryNode = (AndNode) filter;
            if (binaryNode.getOperator() == LogicalOperator.And) {
                return matchesRowCriteria(binaryNode.getLeft(), row, propertyName, valueSource) &&
                        matchesRowCriteria(binaryNode.getRight(), row, propertyName, valueSource);
            } else {
                return binaryNode.getOperator() == LogicalOperator.Or ?
                        matchesRowCriteria(binaryNode.getLeft(), row, propertyName, valueSource) ||
                                matchesRowCriteria(binaryNode.getRight(), row, propertyName, valueSource) : false;
            }
        }
    }

    /**
     * Returns the right operand's text, or an empty string when the operation or its right side is
     * null or reading the text throws.
     */
    public static String criteriaValue(ComparisonNode operation, Object valueSource) {
        String targetValue = "";

        try {
            if (operation != null && operation.getRight() != null) {
                targetValue = operation.getRight().asValue().asText("");
            }
        } catch (Exception e) {
        }

        return targetValue;
    }
}
