/*
 * Evaluates the QUARTER function. A null argument gives null. Otherwise the argument is converted
 * to a date and its month is mapped to a quarter from 1 to 4. A month outside 1 to 12 raises a
 * Function error.
 */
package TeldeVo;

public class QuarterFunction extends AbstractFunction
{
  public QuarterFunction()
  {
    super("QUARTER", 4, 1, 1);
  }

  /**
   * Evaluate the expression.
   */
  @Override
  public Object evaluate(EvaluationContext eval,
                                   Object[] args) throws Exception
  {
    checkArgs(args);

    if (isNull(args[0]))
    {
      return null;
    }

    DateFormatter objDate = Convert.toDateTime(args[0],
                                                   new DateFormatter());
    // For example, month 8 fails the <=3 and <=6 tests and returns 3 at the <=9 test; month 12
    // returns 4.
    int nMonth = objDate.getMonth();

    if (nMonth > 0)
    {
      if (nMonth <= 3)
      {
        return(1);
      }
      else if (nMonth <= 6)
      {
        return(2);
      }
      else if (nMonth <= 9)
      {
        return(3);
      }
      else if (nMonth <= 12)
      {
        return(4);
      }
      else
      {
        throw ErrorFactory.create("Function",
                                              ErrorFactory.message("Month is not a valid value."),
                                              new Object[]{});

      }
    }
    else
    {
      // Months of zero or below reach this branch and raise the same message as months above 12.
      throw ErrorFactory.create("Function",
                                            ErrorFactory.message("Month is not a valid value."),
                                            new Object[]
                                            {
                                            });

    }
  }
}
