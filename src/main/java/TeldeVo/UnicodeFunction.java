package TeldeVo;

import java.sql.Types;

/**
 * UNICODE function.
 */
public class UnicodeFunction extends AbstractFunction
{

	public UnicodeFunction()
	{
		super("UNICODE", Types.INTEGER, 1, 1);
	}

	@Override
	public Object evaluate(EvaluationContext session, Object[] args) throws Exception
	{
		checkArgs(args);
		// A null argument gives 0, not null.
		if (isNull(args[0]))
			return 0;
		
		String value = Convert.asString(args[0], (String) null);
		// An empty string gives null. Only the first UTF-16 unit is
		// returned, so a surrogate pair yields its high half.
		if (value.isEmpty())
			return null;
		return (int) value.charAt(0);
	}
}
