/*
 * Tokenizes a connection string into settings, returning one per nextSetting call and null once
 * the input is used up, so callers loop until null. The read position and a reusable buffer
 * persist between calls. Each call runs a character state machine that reads a key up to '=' and
 * then a value up to the separator, which defaults to ';'. The key with trailing whitespace
 * trimmed goes to schemaName, its Utilities.normalizeKey form goes to columnName, and the value
 * goes to alias. Values may be unquoted, single- or double-quoted, or braced when brace quoting is
 * on; the setters change how later calls parse.
 */
package TeldeVo;

/**
 * An implementation of tokenizer for parsing connection strings.
 * 
 * This helper class parses a connection string, extracting name-value pairs.
 */
public class ConnectionStringParser {
    private String connectionString;
    /**
     * Index of the next unread character; it carries over between nextSetting calls.
     */
    private int position;
    /**
     * Reused for each key and value; it is cleared at the start of every call and again after a
     * key is read.
     */
    private StringBuffer buffer;
    private boolean allowBareKeys = false;
    private char separator = ';';
    private boolean braceQuoting = false;

    public ConnectionStringParser(String connectionString) throws Exception {
        // Only null is rejected here; an empty string makes the first nextSetting return null.
        if (connectionString == null) {
            throw ErrorFactory.create(ServiceType.CORE, "The connection string is invalid.");
        }
        this.connectionString = connectionString;
        position = 0;
        buffer = new StringBuffer();
    }

    public void setBraceQuoting(boolean braceQuoting) {
        this.braceQuoting = braceQuoting;
    }

    public void setAllowBareKeys(boolean allowBareKeys) {
        this.allowBareKeys = allowBareKeys;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    public ConnectionSetting nextSetting() throws Exception {
        if (position >= connectionString.length()) {
            return null;
        }

        final int ST_KEY = 1;
        final int ST_KEY_OR_ALIAS = 2;
        final int ST_ALIAS = 3;
        final int ST_VALUE_START = 4;
        final int ST_UNQUOTED_VALUE = 5;
        final int ST_QUOTE_UNQUOTE = 6;
        final int ST_DOUBLECHAR_VALUE = 7;
        final int ST_QUOTE_SQUOTE = 8;
        final int ST_SQUOTE_VALUE = 9;
        final int ST_END_OF_ALIAS = 10;
        final int ST_END_OF_INPUT = 11;
        final int ST_BARE_KEY = 12;
        final int ST_QUOTE_OBRACE = 13;
        final int ST_BRACE_VALUE = 14;
        final int ST_QUOTE_CBRACE = 15;

        int state;
        int strLen;
        char ch = (char) 0;
        ConnectionSetting parsedSetting;

        parsedSetting = new ConnectionSetting();
        state = ST_KEY;
        buffer.setLength(0);

        // A break out of this loop leaves position on the separator; the step after the final
        // switch skips past it.
        for (strLen = connectionString.length(); position < strLen; position++) {
            ch = connectionString.charAt(position);

            switch (state) {
                case ST_KEY:
                    // Separators and whitespace before a key are skipped, and a NUL marks the end
                    // of input.
                    if ((separator != ch) && (!Character.isWhitespace(ch))) {
                        if ((char) 0 == ch) {
                            state = ST_END_OF_INPUT;
                        } else if ('=' == ch) {
                            state = ST_ALIAS;
                        } else {
                            state = ST_KEY_OR_ALIAS;
                            buffer.append(ch);
                        }
                    }
                    break;
                case ST_KEY_OR_ALIAS:
                    if ('=' == ch) {
                        state = ST_ALIAS;
                    } else if (allowBareKeys && separator == ch) {
                        // With bare keys allowed, a separator ends a key that has no '=' or value.
                        state = ST_BARE_KEY;
                        parsedSetting.schemaName = trimTrailing(buffer);
                        parsedSetting.columnName = Utilities.normalizeKey(parsedSetting.schemaName);
                    } else {
                        buffer.append(ch);
                    }
                    break;

                case ST_ALIAS:
                    // A doubled '=' stands for a literal '=' in the key. Example: 'a==b=c' yields
                    // key 'a=b' and value 'c'.
                    if ('=' == ch) {
                        state = ST_KEY_OR_ALIAS;
                        buffer.append('=');
                        break;
                    }

                    // The character after '=' starts the value: the state becomes value-start, and
                    // the code after the switch handles that same character.
                    parsedSetting.schemaName = trimTrailing(buffer);
                    parsedSetting.columnName = Utilities.normalizeKey(parsedSetting.schemaName);
                    if ((parsedSetting.columnName == null)
                            || (parsedSetting.columnName.length() == 0)) {
                        throw ErrorFactory.create(ServiceType.CORE,
                                "Invalid connection string syntax at index [{0}]", position);
                    }
                    if (!isValidKey(parsedSetting.columnName, separator)) {
                        throw ErrorFactory.create(ServiceType.CORE,
                                "Invalid connection string key name [{0}]",
                                parsedSetting.columnName);
                    }
                    buffer.setLength(0);
                    state = ST_VALUE_START;
                    break;

                case ST_VALUE_START:
                    // handled after the switch
                    break;

                case ST_UNQUOTED_VALUE:
                    // A quote after only leading whitespace opens a quoted value; otherwise just
                    // wait for end of stream or separator
                    if (('\'' == ch || '"' == ch || (braceQuoting && ('{' == ch || '}' == ch)))
                            && extractValue(buffer, true).length() == 0) {
                        // Example: in "k=  'v'" the spaces are first buffered as an unquoted
                        // value. The quote then finds only whitespace, so the spaces are dropped,
                        // and the quote, seen again after the switch, opens the quoted value v.
                        buffer.setLength(0);
                        state = ST_VALUE_START;
                    }
                    break;

                case ST_QUOTE_SQUOTE:
                    // Inside single quotes every character is kept, whitespace included; a NUL is
                    // rejected.
                    if ('\'' == ch) {
                        state = ST_SQUOTE_VALUE;
                    } else if ((char) 0 == ch) {
                        throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
                    } else {
                        buffer.append(ch);
                    }
                    break;

                case ST_SQUOTE_VALUE:
                    // A second quote right after a closing one is an escaped quote. Example:
                    // 'it''s' yields it's.
                    if ('\'' == ch) {
                        state = ST_QUOTE_SQUOTE;
                        buffer.append(ch);
                        break;
                    }

                    // Any other character ends the quoted value; the end-of-value check after the
                    // switch then looks at this same character.
                    parsedSetting.alias = extractValue(buffer, false);
                    state = ST_END_OF_ALIAS;
                    break;

                case ST_QUOTE_UNQUOTE:
                    // Double quotes work like single quotes, with "" standing for one double
                    // quote.
                    if ('"' == ch) {
                        state = ST_DOUBLECHAR_VALUE;
                    } else if ((char) 0 == ch) {
                        throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
                    } else {
                        buffer.append(ch);
                    }
                    break;

                case ST_DOUBLECHAR_VALUE:
                    if ('"' == ch) {
                        state = ST_QUOTE_UNQUOTE;
                        buffer.append(ch);
                        break;
                    }

                    parsedSetting.alias = extractValue(buffer, false);
                    state = ST_END_OF_ALIAS;
                    break;

                case ST_END_OF_ALIAS:
                    // just wait for end of stream (newline) or separator
                    break;

                case ST_QUOTE_OBRACE:
                    // Braced values end at '}', and '}}' stands for one '}'. Example: {a}}b}
                    // yields a}b.
                    if ('}' == ch) {
                        state = ST_BRACE_VALUE;
                    } else if ((char) 0 == ch) {
                        throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
                    } else {
                        buffer.append(ch);
                    }
                    break;

                case ST_BRACE_VALUE:
                    if ('}' == ch) {
                        state = ST_QUOTE_OBRACE;
                        buffer.append(ch);
                        break;
                    }

                    parsedSetting.alias = extractValue(buffer, false);
                    state = ST_END_OF_ALIAS;
                    break;

                case ST_QUOTE_CBRACE:
                    // Reached when a value begins with '}': a second '}' opens a braced value, and
                    // anything else makes the '}' the first character of an unquoted value.
                    if ('}' == ch) {
                        state = ST_QUOTE_OBRACE;
                    } else {
                        buffer.append('}');
                        state = ST_UNQUOTED_VALUE;
                    }
                    break;

                case ST_END_OF_INPUT:
                    // After a NUL, only further NULs or whitespace may follow.
                    if ((ch != (char) 0) && (!Character.isWhitespace(ch))) {
                        throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
                    }
                    break;

                default:
                    // Invalid state
                    throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
            }

            if (state == ST_UNQUOTED_VALUE) {
                // Characters of an unquoted value, quotes included, are buffered until the
                // separator; the first one was already buffered by the value-start branch below.
                if (separator == ch) {
                    break; // from for loop
                }
                buffer.append(ch);
            } else if (state == ST_VALUE_START) {
                // A separator or NUL here means the value is empty.
                if ('\'' == ch) {
                    state = ST_QUOTE_SQUOTE;
                } else if ('"' == ch) {
                    state = ST_QUOTE_UNQUOTE;
                } else if (braceQuoting && '{' == ch) {
                    state = ST_QUOTE_OBRACE;
                } else if (braceQuoting && '}' == ch) {
                    state = ST_QUOTE_CBRACE;
                } else if ((separator == ch) || ((char) 0 == ch)) {
                    break; // from for loop
                } else {
                    state = ST_UNQUOTED_VALUE;
                    buffer.append(ch);
                }
            } else {
                // After a quoted value or a bare key, whitespace is ignored, a separator ends the
                // setting, a NUL ends the input and any other character is an error.
                if ((state == ST_END_OF_ALIAS || (state == ST_BARE_KEY)) && !Character.isWhitespace(ch)) {
                    if (separator == ch) {
                        break; // from for loop
                    } else if ((char) 0 == ch) {
                        state = ST_END_OF_INPUT;
                    } else {
                        throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
                    }
                }
            }
        }

        switch (state) {
            // Without bare keys, a key that has no '=' is a syntax error.
            case ST_KEY_OR_ALIAS:
                // Key without a value
                if (allowBareKeys) {
                    parsedSetting.schemaName = trimTrailing(buffer);
                    parsedSetting.columnName = Utilities.normalizeKey(parsedSetting.schemaName);
                    parsedSetting.alias = null;
                    break;
                }
                throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);

            case ST_ALIAS:
                // Key and '=' followed by EOF
                parsedSetting.schemaName = trimTrailing(buffer);
                // For 'k=' at the very end of input, only the key fields are assigned.
                parsedSetting.columnName = Utilities.normalizeKey(parsedSetting.schemaName);
                if ((parsedSetting.columnName == null)
                        || (parsedSetting.columnName.length() <= 0)) {
                    throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
                }
                break;

            case ST_UNQUOTED_VALUE:
                // Check if the value ends with a quote
                parsedSetting.alias = extractValue(buffer, true);
                // A trimmed unquoted value may contain quotes but may not end with one. Example:
                // k=a'b is accepted as a'b, while k=ab' is rejected.
                if (parsedSetting.alias.length() > 0) {
                    char c = parsedSetting.alias.charAt(parsedSetting.alias.length() - 1);
                    if ('\'' == c || '"' == c) {
                        throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
                    }
                }
                break;

            case ST_END_OF_ALIAS:
            case ST_SQUOTE_VALUE:
            case ST_DOUBLECHAR_VALUE:
            case ST_BRACE_VALUE:
                parsedSetting.alias = extractValue(buffer, false);
                break;
            case ST_QUOTE_SQUOTE:
            case ST_QUOTE_UNQUOTE:
            case ST_QUOTE_OBRACE:
                // Quote within the input that is not followed by another quote.
                throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
            // Nothing followed the last separator, or the value was empty; the setting is returned
            // with only the fields already set. Example: for 'a=1; ' the second call skips the
            // space and returns a setting with no fields assigned.
            case ST_KEY:
            case ST_VALUE_START:
            case ST_END_OF_INPUT:
                break;
            case ST_BARE_KEY:
                parsedSetting.alias = null;
                break;
            default:
                // Should never reach here.
                throw ErrorFactory.create(ServiceType.CORE, "Invalid connection string syntax at index [{0}]", position);
        }

        // Steps past the separator that ended the loop so the next call starts after it. When the
        // loop ran to the end of input, position already equals the length and is not moved.
        if ((separator == ch) && (position < connectionString.length())) {
            position++;
        }

        return parsedSetting;
    }

    private static String trimTrailing(StringBuffer buffer) {
        int s, e;

        e = buffer.length();
        s = 0;

        // Only trailing whitespace is removed here; leading whitespace never reaches the key
        // buffer because the key state skips it.
        while ((0 < e) && Character.isWhitespace(buffer.charAt(e - 1))) {
            e--;
        }

        return buffer.substring(s, e);
    }

    private static String extractValue(StringBuffer buffer, boolean trim) {
        int s, e;

        s = 0;
        e = buffer.length();

        // Untrimmed extraction keeps spaces inside quotes, so ' a ' yields " a ".
        if (trim) {
            while ((s < e) && Character.isWhitespace(buffer.charAt(s))) {
                s++;
            }

            while ((s < e) && Character.isWhitespace(buffer.charAt(e - 1))) {
                e--;
            }
        }

        return buffer.substring(s, e);
    }

    private static boolean isValidKey(String key, char separator) {
        // Checks the normalized key: it must be non-empty, must not start with the separator or
        // whitespace, and must contain no NUL character.
        return ((key != null) && (0 < key.length())
        // The 1st character is not the separator
        && (separator != key.charAt(0))
        // The 1st character is not a whitespace
        && !Character.isWhitespace(key.charAt(0))
        // No character is ZERO
        && (-1 == key.indexOf((char)0)));
    }
}
