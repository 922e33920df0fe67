package TeldeVo;

/**
 * Implementation of sysdatetime function.
 */
public class SysDateTimeFunction extends AbstractFunction
{
  public SysDateTimeFunction()
  {
    // SYSDATETIME takes no arguments.
    super("SYSDATETIME", 93, 0, 0);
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

    // Evaluation is passed on to CurrentDateTime.
    return new CurrentDateTime().evaluate(eval, args);
  }
}
