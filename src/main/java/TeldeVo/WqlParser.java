/*
 * Tokenizes a WQL query string and rebuilds it with each <<name>> parameter replaced by its
 * supplied value. substitute pulls tokens one at a time from nextToken, which advances the shared
 * position field. It joins the tokens with single spaces, so the original spacing is normalized.
 * position only moves forward, so a parser yields its tokens once.
 */
package TeldeVo;

import java.util.HashMap;

public class WqlParser {
  private final String wql;
  private int position;

  public WqlParser(String wql) {
    this.wql = wql;
  }

  /**
   * Substitute parameter values into the WQL query.
   */
  public String substitute(HashMap<String, WqlQuery.QueryParameter> paramInfo, HashMap<String, String> arguments) throws ReportException {
    // Fast path when there are no parameters
    if (paramInfo.size() == 0) {
      // With no parameter definitions, the text is returned as is and never tokenized, so
      // malformed quotes or parameters are not reported on this path.
      return wql;
    }

    // Parse the query to replace <<name>> parameters with provided values
    StringBuilder buff = new StringBuilder();
    WqlToken curToken = nextToken();
    while (curToken != null) {
      // A space goes between tokens but not before the first one, so "a  (b)" is rebuilt as "a ( b
      // )".
      if (buff.length() > 0) {
        buff.append(" ");
      }

      if (curToken.type == WqlTokenType.Parameter) {
        // Substitute parameter value
        String name = curToken.text;
        String value = arguments.get(name);
        // The parameter's definition formats the value, and an argument missing from the map
        // reaches appendValue as null.
        paramInfo.get(name).appendValue(buff, value);
      } else {
        buff.append(curToken.text);
      }

      curToken = nextToken();
    }

    return buff.toString();
  }

  /*
   * Tokenizer
   */

  public WqlToken nextToken() throws ReportException {
    // Skip spaces
    while (position < wql.length() && "\r\n\t ".indexOf(wql.charAt(position)) != -1) {
      // Only CR, LF, tab and space count as whitespace here.
      position++;
    }

    // EOF?
    if (position == wql.length()) {
      // A null token marks the end of input and ends the loop in substitute.
      return null;
    }

    char c = wql.charAt(position);
    // Parentheses and braces share the Open and Close token types, so only their text tells them
    // apart.
    switch (c) {
    // Process delimiters
    case '(':
      position++;
      return new WqlToken("(", WqlTokenType.Open);
    case ')':
      position++;
      return new WqlToken(")", WqlTokenType.Close);
    case '{':
      position++;
      return new WqlToken("{", WqlTokenType.Open);
    case '}':
      position++;
      return new WqlToken("}", WqlTokenType.Close);
    case '<':
      // < or <= or param
      position++;
      // After one '<', a second '<' starts a parameter and '=' gives <=. Anything else is a lone <
      // whose next character is left unread.
      if (position < wql.length() && wql.charAt(position) == '<') {
        position++;
        return readParameterToken();
      } else if (position < wql.length() && wql.charAt(position) == '=') {
        position++;
        return new WqlToken("<=", WqlTokenType.Operator);
      } else {
        return new WqlToken("<", WqlTokenType.Operator);
      }
    case '>':
      position++;
      if (position < wql.length() && wql.charAt(position) == '=') {
        position++;
        return new WqlToken(">=", WqlTokenType.Operator);
      } else {
        return new WqlToken(">", WqlTokenType.Operator);
      }
    case '!':
      position++;
      if (position < wql.length() && wql.charAt(position) == '=') {
        position++;
        return new WqlToken("!=", WqlTokenType.Operator);
      } else {
        return new WqlToken("!", WqlTokenType.Operator);
      }
    case '=':
      position++;
      return new WqlToken("=", WqlTokenType.Operator);
    case ',':
      position++;
      return new WqlToken(",", WqlTokenType.Operator);
    case '"':
    case '\'':
      // Both quote kinds start a string token, and the token text keeps its quotes.
      return readString();
    default:
      // Any other character starts an identifier that takes at least that character. For example,
      // name!=x gives name, != and x, while x'y' stays a single identifier.
      int startPosition = position;
      position++;
      // Identifiers end at whitespace, a delimiter or "!="; quotes and a lone "!" do not end them.
      while (position < wql.length()) {
        char cur = wql.charAt(position);
        if ("\r\n\t ".indexOf(cur) != -1 || "(){}=,<>".indexOf(cur) != -1
            || (cur == '!' && position + 1 < wql.length() && wql.charAt(position + 1) == '=')) {
          break;
        }
        position++;
      }
      String token = wql.substring(startPosition, position);
      return new WqlToken(token, WqlTokenType.Identifier);
    }
  }

  private WqlToken readString() throws ReportException {
    final int startPosition = position;
    // The opening quote character is also the closing one, so a single quote inside double quotes
    // needs no escaping.
    final char closeQuote = wql.charAt(startPosition);
    position++;
    while (position < wql.length()) {
      char c = wql.charAt(position);
      if (c == closeQuote) {
        position++;
        String token = wql.substring(startPosition, position);
        return new WqlToken(token, WqlTokenType.Str);
      } else if (c == '\\') {
        // A backslash skips the next character, so an escaped quote does not end the string and
        // the backslash stays in the token text. A trailing backslash leads to the
        // unterminated-string error.
        position += 2;
      } else {
        position++;
      }
    }
    throw ErrorBuilder.parseError(
        "Could not parse WQL query at position: {0}",
        "Expected matching " + closeQuote + " before end of query");
  }

  private WqlToken readParameterToken() throws ReportException {
    // Scanning starts just after <<, so the token text is the bare name: <<Worker>> yields Worker.
    final int startPosition = position;
    while (position < wql.length()) {
      char c = wql.charAt(position);
      // The first '>' ends the name and must be followed by another '>', so <<a>b>> fails here.
      if (c == '>') {
        String token = wql.substring(startPosition, position);
        position++;
        if (position < wql.length()) {
          c = wql.charAt(position);
          if (c == '>') {
            position++;
            return new WqlToken(token, WqlTokenType.Parameter);
          } else {
            throw ErrorBuilder.parseError(
                "Could not parse WQL query at position: {0}",
                "Parameter name cannot include >");
          }
        } else {
          // A '>' as the very last character means the closing >> is incomplete.
          break;
        }
      } else {
        position++;
      }
    }
    // This is also reached when the query ends before any '>'.
    throw ErrorBuilder.parseError(
        "Could not parse WQL query at position: {0}",
        "Expected matching >> before end of query");
  }
}
