/*
 * Returns null if either argument is null, and otherwise Math.pow of both values converted to
 * double, so POWER(2, 10) yields 1024.0 as a Double.
 */
package TeldeVo;

/***
 * POWER (numeric_expression, power)
 * 
 */
public class PowerFunction extends AbstractFunction {

	public PowerFunction() {
		super("POWER", -99, 2, 2);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] values) throws Exception {
		checkArgs(values);
		if (isNull(values[0]) || isNull(values[1])) {
			return null;
		}
		double base = Convert.toDouble(values[0], 0d);
		double power = Convert.toDouble(values[1], 0d);
		return Math.pow(base, power);
	}
}
