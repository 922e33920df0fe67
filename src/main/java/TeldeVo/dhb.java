package TeldeVo;

/**
 * The current date and time, as the value of a function.
 */
class dhb
{
	public Object a(EvaluationContext context, Object[] args)
	{
		return new DateFormatter();
	}
}
