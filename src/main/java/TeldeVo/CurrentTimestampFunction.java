package TeldeVo;

/**
 * CURRENT_TIMESTAMP(): the date and time now; the CURTIME rewrite formats it.
 */
public class CurrentTimestampFunction extends AbstractFunction
{
	public CurrentTimestampFunction()
	{
		super("CURRENT_TIMESTAMP", 93, 0, 0);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] args) throws Exception
	{
		// Each call reads the clock anew.
		return DateFormatter.now();
	}

	@Override
	public boolean isDeterministic()
	{
		// The value changes between calls, so it must not be computed once and reused.
		return false;
	}
}
