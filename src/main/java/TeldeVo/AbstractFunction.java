package TeldeVo;

/**
 * A scalar function of the SQL engine: its SQL name, the java.sql.Types code of its result (-99
 * when the result type follows the arguments), and the least and most arguments it takes. The
 * engine checks the count of arguments with checkArgs and then calls evaluate with the values of
 * the arguments.
 */
public abstract class AbstractFunction
{
	/** The result type code of a function whose result type follows its arguments. */
	public static final int VARIABLE_TYPE = -99;

	private final String name;
	private final int returnType;
	private final int minArgs;
	private final int maxArgs;

	protected AbstractFunction(String name, int returnType, int minArgs, int maxArgs)
	{
		this.name = name;
		this.returnType = returnType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	/**
	 * The value of the function for the values of its arguments.
	 */
	public abstract Object evaluate(EvaluationContext context, Object[] args) throws Exception;

	public String getName()
	{
		return name;
	}

	/**
	 * The java.sql.Types code of the result, or VARIABLE_TYPE.
	 */
	public int getReturnType()
	{
		return returnType;
	}

	public int getMinArgs()
	{
		return minArgs;
	}

	public int getMaxArgs()
	{
		return maxArgs;
	}

	/**
	 * True when the same arguments always give the same value.
	 */
	public boolean isDeterministic()
	{
		return true;
	}

	/**
	 * Raises the function's error when the count of arguments is outside its least and most.
	 */
	public void checkArgs(Object[] args) throws ReportException
	{
		// A null argument array counts as no arguments, so it passes only when the least is zero.
		int count = args == null ? 0 : args.length;
		if (count >= minArgs && count <= maxArgs)
			return;
		// A fixed count gets the shorter message, otherwise the range is named. Example: a
		// function taking 1 to 3 arguments that is given 4 reports "1 to 3 arguments, but 4 were
		// given."
		if (minArgs == maxArgs)
			throw ErrorFactory.create("Function", "The function {0} takes {1} argument(s), but {2} were given.", name, minArgs, count);
		throw ErrorFactory.create("Function", "The function {0} takes {1} to {2} arguments, but {3} were given.", name, minArgs, maxArgs, count);
	}

	/**
	 * True for the null value.
	 */
	public boolean isNull(Object value)
	{
		return value == null;
	}

	/**
	 * A computed number as the function's result.
	 */
	protected Object toResult(double value)
	{
		return Double.valueOf(value);
	}
}
