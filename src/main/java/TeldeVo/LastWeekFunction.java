package TeldeVo;

public class LastWeekFunction extends AbstractFunction
{
  public LastWeekFunction()
  {
    // The function takes no arguments: the minimum and maximum counts are both 0.
    super("LAST_WEEK", 93, 0, 0);
  }

  /**
   * Evaluate the expression.
   */
  @Override
  public Object evaluate(EvaluationContext eval,
                                   Object[] args) throws Exception
  {
    // Validate count of arguments.
    checkArgs(args);

    // Dropping the time part before subtracting seven days means the result is always at midnight.
    DateFormatter today = DateFormatter.now();

    // Create the date from today's year, month and day, without the time.
    DateFormatter next = new DateFormatter(today.getYear(),
                                                    today.getMonth(),
                                                    today.getDay());

    // Move back one week.
    next.b(-7);

    // Return complete object.
    return next;
  }
}
