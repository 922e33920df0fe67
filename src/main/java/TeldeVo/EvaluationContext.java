package TeldeVo;

/**
 * What a scalar function evaluates in: the session of the statement that calls it, with the
 * connection it runs on (getDataSource, whose log a function may write), whether text compares
 * with its letter case, and the functions the statement can call.
 */
public abstract class EvaluationContext extends AbstractSession
{
	/**
	 * Starts with the default registry until setFunctions replaces it.
	 */
	private FunctionRegistry functions = FunctionRegistry.getDefault();

	/**
	 * True when text compares with its letter case, as = does.
	 */
	public boolean isCaseSensitive()
	{
		// Subclasses can override this to compare text without case.
		return true;
	}

	/**
	 * The functions that the statement's calls are looked up in.
	 */
	public FunctionRegistry getFunctions()
	{
		return functions;
	}

	public void setFunctions(FunctionRegistry functions)
	{
		this.functions = functions;
	}
}
