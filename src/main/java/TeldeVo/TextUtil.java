package TeldeVo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Utility methods for text manipulation.
 */
class TextUtil {

  /**
   * A locale with an empty language code, used so case folding does not follow the default locale.
   */
  private static final Locale EMPTY_LOCALE = new Locale("");

  /**
   * Test a string to see if is empty.
   */
  public static boolean isEmpty(String string) {
    return string == null || string.length() <= 0;
  }

  /**
   * Test two object to see if they are equal.<br>
   * Handles the case where either string is null.
   */
  public static boolean equalsNullSafe(String string1, String string2) {
    return string1 == null ? string2 == null : string1.equals(string2);
  }

  /**
   * Test two string to see if they are equal, ignoring case.
   */
  public static boolean equalsIgnoreCase(String string1, String string2) {
    return equalsIgnoreCaseInLocale(string1, string2, EMPTY_LOCALE);
  }

  /**
   * Test two string to see if they are equal, ignoring case.
   */
  public static boolean equalsIgnoreCaseInLocale(String string1, String string2, Locale caseLocale) {
    if (string1 == null || string2 == null) {
      return string1 == null && string2 == null;
    } else if (string1.length() != string2.length()) {
      return false;
    } else if (caseLocale == null) {
      return string1.equalsIgnoreCase(string2);
    } else if (string1.equals(string2)
        || string1.toLowerCase(caseLocale).equals(string2.toLowerCase(caseLocale))
        || string1.toLowerCase(caseLocale).toUpperCase(caseLocale)
            .equals(string2.toLowerCase(caseLocale).toUpperCase(caseLocale))) {
      return true;
    }
    return false;
  }

  public static int parseInt(String digits) {
    return Integer.parseInt(digits);
  }

  public static String intToString(int n) {
    return Integer.toString(n);
  }

  public static String appendPaddedNumber(String base, int value) {
    String dateString = TextUtil.intToString(value);
    // Pads only to two digits, for example 7 becomes "07"; a negative value stays unpadded.
    if (dateString.length() == 1) {
      dateString = '0' + dateString;
    }
    return base + dateString;
  }

  public static boolean isAsciiDigit(char c) {
    return (c >= '0') && (c <= '9');
  }

  /**
   * Tests if all characters are numeric digits (0-9).
   *
   * @param str string to test
   * @return true if in all the characters in the string are numeric digits.
   */
  public static boolean isAllDigits(String str) {
    for (int i = 0; i < str.length(); i++) {
      if (!isAsciiDigit(str.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static boolean isWhitespaceChar(char c) {
    return Character.isWhitespace(c);
  }

  /**
   * Replaces all invalid characters in a String with underscores
   * so that it is sanitized for use as an SQL identifier.
   */
  public static String sanitizeIdentifier(String text) {
    return replaceInvalidChars(text, '_');
  }

  /**
   * Replaces all invalid characters in a String with underscores and
   * prefixes the specified character if the first character is neither
   * a letter nor an underscore.
   */
  public static String replaceInvalidChars(String text, char substituteChar) {
    if (!isEmpty(text)) {
      StringBuilder sanitized = new StringBuilder();
      char character = text.charAt(0);
      // A prefix is added rather than replacing the first character, for example "1a" becomes
      // "_1a".
      if (character != '_' && !TextUtil.isLetterChar(character)) {
        sanitized.append(substituteChar);
      }
      sanitized.append(character);
      int count = text.length();
      for (int i=1; i<count; ++i) {
        character = text.charAt(i);
        if (TextUtil.isLetterChar(character) || TextUtil.isDigitChar(character)
          || character == '-' || character == '_' || character == '.') {
          sanitized.append(character);
        } else {
          sanitized.append('_');
        }
      }
      text = sanitized.toString();
    } else {
      text = "";
    }
    return text;
  }

  /**
   * Determine whether the input can be parsed strictly with the given format.
   *
   * @param date datetime to check
   * @param format format expected from the caller
   * @return true if the date parses without leniency
   */
  public static boolean isValidDate(String date, String format) {
    boolean valid = false;

    try {
      SimpleDateFormat dateFormat =
        new SimpleDateFormat(format);
      // Strict parsing rejects out-of-range fields such as a 13th month.
      dateFormat.setLenient(false);
      dateFormat.parse(date);
      valid = true;
    } catch (Throwable ignore) {}
    return valid;
  }

  public static ErrorCodeException segmentNotDefinedError(String segTag) {
    // Several of these errors share a code, so only the message tells them apart.
    final int ERROR_TEDIFACT = 1004;
    return new ErrorCodeException(ERROR_TEDIFACT, "The segment with tag " + segTag + " is not defined in the specified schema.");
  }

  public static ErrorCodeException errorWithMessage(String message) {
    final int ERROR_TEDIFACT = 1010;
    return new ErrorCodeException(ERROR_TEDIFACT, message);
  }

  public static ErrorCodeException segmentMissingElementError(String segTag, int elementIndex) {
    final int ERROR_TEDIFACT = 1011;
    return new ErrorCodeException(ERROR_TEDIFACT, "Segment " + segTag + " does not have an element at position " + elementIndex);
  }

  public static ErrorCodeException elementIsCompositeError(String elemTag, int index) {
    final int ERROR_TEDIFACT = 1020;
    return new ErrorCodeException(ERROR_TEDIFACT, "Element at position " + index + " in segment " + elemTag + " is a composite structure.");
  }

  public static ErrorCodeException elementNotCompositeError(String segTag, int elementIndex) {
    final int ERROR_TEDIFACT = 1020;
    return new ErrorCodeException(ERROR_TEDIFACT, "Element at position " + elementIndex + " in segment " + segTag + " is not a composite structure.");
  }

  public static ErrorCodeException elementMissingComponentError(String segTag, int elementIndex) {
    final int ERROR_TEDIFACT = 1011;
    return new ErrorCodeException(ERROR_TEDIFACT, "Element " + segTag + " does not have a component at position " + elementIndex);
  }

  public static ErrorCodeException segmentMissingFieldError(String elemTag, String psaField) {
    final int ERROR_TEDIFACT = 1011;
    return new ErrorCodeException(ERROR_TEDIFACT, "Segment " + elemTag + " does not have a value for field " + psaField);
  }

  public static boolean fileExists(String path) {
    return new File(path).exists();
  }

  public static boolean isLetterChar(char c) {
    return Character.isLetter(c);
  }

  public static boolean isDigitChar(char c) {
    return Character.isDigit(c);
  }

  /**
   * Always throws instead of returning: code 1000 for I/O failures and 1099 for everything else.
   */
  public static ErrorCodeException wrapException(Throwable t) {
    if (t instanceof IOException) {
      throw new ErrorCodeException(t, 1000, t.getMessage());
    } else {
      throw new ErrorCodeException(t, 1099, t.getMessage());
    }
  }

  public static void truncate(StringBuilder build, int length) {
    // A longer length pads the builder with null characters.
    build.setLength(length);
  }
}
