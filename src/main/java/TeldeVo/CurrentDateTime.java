package TeldeVo;

/**
 * The current date and time, as the value of a function.
 */
class CurrentDateTime
{
	public Object evaluate(EvaluationContext context, Object[] args)
	{
		// Each call makes a new value of the time at that call; args are not read.
		return new DateFormatter();
	}
}
