package TeldeVo;

/**
 * UPPER(text): the text in upper case, as the UCASE rewrite asks for; null for null.
 */
public class UpperFunction extends AbstractFunction
{
	public UpperFunction()
	{
		super("UPPER", 12, 1, 1);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] args) throws Exception
	{
		// String.toUpperCase uses the JVM's default locale, so the result can depend on it.
		return isNull(args[0]) ? null : Convert.asString(args[0], null).toUpperCase();
	}
}
