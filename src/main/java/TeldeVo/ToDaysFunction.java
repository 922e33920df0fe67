/*
 * TO_DAYS converts its argument to a date-time and returns null when that gives null. For dates
 * not before startDate it returns dayOffset plus date.a(startDate, 0), narrowed to int, so
 * startDate must yield 0 there for the offset comment to hold; earlier dates raise an error.
 */
package TeldeVo;

public class ToDaysFunction extends AbstractFunction {
  private static DateFormatter startDate = new DateFormatter(1582, 10, 15, 0, 0, 0);
  private static int dayOffset = 578101; //TO_DAYS value of the start date

  public ToDaysFunction() {
    super("TO_DAYS", 4, 1, 1);
  }

  @Override
  public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
    checkArgs(args);

    DateFormatter date = Convert.toDateTime(args[0], (DateFormatter) null);

    if (date == null) return null;

    if (date.g() >= startDate.g()) {
      int days = (int) date.a(startDate, 0) + dayOffset;
      return days;
    } else
      throw ErrorFactory.create("Function", "The parameter '{0}' shouldn't be earlier than 1582-10-15, since for date earlier than 1582-10-15, the TO_DAYS function is not reliable.", date.toString());
  }
}
