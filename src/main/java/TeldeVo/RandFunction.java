package TeldeVo;

import java.util.Random;

public class RandFunction extends AbstractFunction
{
	public RandFunction()
	{
		// RAND accepts zero or one argument.
		super("RAND", 8, 0, 1);
	}

	@Override
	public Object evaluate(EvaluationContext session, Object[] args) throws Exception
	{
		checkArgs(args);

		if (args.length == 0)
		{
			return currentTimeRandom();
		}
		// A seeded call builds a fresh generator, so the same seed always yields the same value.
		return seededRandom(Convert.toLong(args[0], 0));
	}

	/**
	 * This may return different values for the same set of arguments.
	 * 
	 * @return boolean True if same arguments always result in the same return
	 *         value.
	 */
	@Override
	public boolean isDeterministic()
	{
		// Without a seed the result depends on the clock, so callers must not cache it.
		return false;
	}

	private double currentTimeRandom()
	{
		// Calls within the same millisecond get the same seed and therefore the same value.
		return seededRandom(System.currentTimeMillis());
	}

	private double seededRandom(long seed)
	{
		return new Random(seed).nextDouble();
	}
}
