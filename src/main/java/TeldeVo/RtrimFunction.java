/*
 * Defines the single-argument RTRIM SQL function returning VARCHAR; the argument is converted to a
 * string, defaulting to null, before trimming.
 */
package TeldeVo;

import java.sql.Types;

/**
 * RTRIM function.
 */
public class RtrimFunction extends AbstractFunction
{

	public RtrimFunction()
	{
		super("RTRIM", Types.VARCHAR, 1, 1);
	}

	@Override
	public Object evaluate(EvaluationContext session, Object[] args) throws Exception
	{
		checkArgs(args);
		return StringUtils.rtrim(Convert.asString(args[0], (String) null));
	}
}
