/*
 * Formats a number as text for STR(value [, length [, decimals]]). The result is at most length
 * wide (default 10) and has at most decimals fraction digits, capped at 16; if the whole part does
 * not fit, it is length asterisks. A minus sign uses one place of the width, and results are not
 * padded. Without a positive decimals value the number is rounded to a whole number.
 */
package TeldeVo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StrFunction extends AbstractFunction {
  public StrFunction() {
    super("STR", 12, 1, 3);
  }

  @Override
  public Object evaluate(EvaluationContext er, Object[] args) throws Exception {
    checkArgs(args);
    double value;
    try {
      value = Convert.toDouble(args[0], 0.0D);
    } catch (Exception ex) {
      throw ErrorFactory.create("Function", ErrorFactory.message("You must provide a number to convert."), new Object[0]);
    }
    int length = 10;
    int decimals = -1;
    if (args.length > 1) {
      length = Convert.toInt(args[1], 0);
      if (length < 0) {
        throw ErrorFactory.create("Function", ErrorFactory.message("You must specify a positive number for the length."), new Object[0]);
      }
    }
    if (length == 0)
      return null;
    if (args.length > 2) {
      decimals = Convert.toInt(args[2], 0);
      if (decimals < 0)
        throw ErrorFactory.create("Function", ErrorFactory.message("You must provide a positive number for the decimal parameter."), new Object[0]);
      if (decimals > 16) {
        decimals = 16;
      }
    }
    String sign = "";
    if (value < 0.0D) {
      sign = "-";
      value = Math.abs(value);
      // The sign uses one place, so STR(-12345, 5) leaves 4 places and returns "****". STR(12345,
      // 3) likewise returns "***".
      length--;
    }
    String data = "";
    long part1 = toLong(Math.floor(value));
    if (toText(part1).length() > length) {
      while (length-- > 0)
        data = data + "*";
      return data;
    }
    String intervalPart = toText(part1);
    // The room left after the whole part must hold the point and at least one digit.
    int minWidth = length - intervalPart.length();
    // Without a positive decimals argument, or with no room left for the point and a digit, the
    // value rounded to a whole number is returned.
    if (decimals <= 0)
      return sign + toText(Math.round(value));
    if (minWidth <= 1)
      return sign + toText(Math.round(value));
    minWidth--;
    data = data + intervalPart + ".";
    int digitDistance = Math.min(minWidth, decimals);
    // The fraction is rounded to the places shown; a carry into the integer part, as for 2.999
    // with 1 place, gives "3.0".
    double fractionPart = roundTo(digitDistance, value % 1.0D);
    if (fractionPart >= 1.0D) {
      fractionPart -= 1.0D;
      data = toText(part1 + 1) + ".";
    }
    // Adding 1 before scaling keeps the fraction's leading zeros: 0.05 at 2 places gives 105,
    // whose digits after the first are "05". E.g. STR(3.14159, 6, 3) gives "3.142".
    long part2 = Math.round((fractionPart + 1.0D) * Math.pow(10.0D, digitDistance));
    data = data + toText(part2).substring(1);
    return sign + data;
  }

  /**
   * Truncates toward zero; the caller passes values already floored.
   */
  private static long toLong(double value) {
    Double d = new Double(value);
    long l = d.longValue();
    return l;
  }

  private static String toText(long value) {
    return value + "";
  }

  /**
   * Rounds half up at the given scale through BigDecimal.
   */
  private static double roundTo(int decimalPoints, double d) {
    BigDecimal bd = new BigDecimal(d);
    BigDecimal rounded = bd.setScale(decimalPoints, RoundingMode.HALF_UP);
    return rounded.doubleValue();
  }
}
