package TeldeVo;

/**
 * Base of the library's components: the object their events go to, the configuring flag that is
 * set while their defaults are applied, the verbose flag, parameters by name, and reportError,
 * which a component overrides to hand an error to its listener.
 */
class ReportingComponent
{
	public boolean configuring = false;
	protected final Object events;
	private boolean verbose = false;

	ReportingComponent(Object events)
	{
		this.events = events;
	}

	public void setVerbose(boolean verbose)
	{
		this.verbose = verbose;
	}

	/**
	 * The value of the named parameter; this base knows Verbose.
	 */
	public String getParameter(String name) throws ErrorCodeException
	{
		// Matches the name whatever its case; any other name throws ErrorCodeException rather than
		// returning null.
		if ("Verbose".equalsIgnoreCase(name))
			return String.valueOf(this.verbose);
		throw new ErrorCodeException("Unknown parameter: " + name);
	}

	/**
	 * Does nothing here, so an error reported to this base class is dropped.
	 */
	public void reportError(int code, String message)
	{
	}
}
