/*
 * REVERSE returns null for a null argument, otherwise the argument as text with its characters
 * reversed; StringBuffer.reverse keeps surrogate pairs together.
 */
package TeldeVo;

public class ReverseFunction extends AbstractFunction {
  public ReverseFunction() {
    super("REVERSE", 12, 1, 1);
  }

  @Override
  public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
    checkArgs(args);

    if (isNull(args[0])) return null;

    String str = Convert.asString(args[0], (String) null);
    return (new StringBuffer(str)).reverse().toString();
  }
}
