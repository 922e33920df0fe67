package TeldeVo;

/**
 * A daemon of the driver, started from a command line: initialize reads its settings, and the
 * server its handler factory makes listens on the address and port they name. The daemon writes
 * the log of its servers, up to the verbosity set, to the standard output.
 */
abstract class DaemonBase implements ConnectionParent
{
	protected String[] arguments;
	protected boolean hasPort;
	protected String productName = "Acme JDBC Driver For Workday";

	public abstract void initialize() throws Exception;

	protected abstract String getServiceName();

	public abstract String getDescription();

	protected abstract ConnectionFactory createHandler();

	/** Runs the daemon with the arguments of its command line. */
	public void start(String[] arguments) throws Exception
	{
		this.arguments = arguments;
		// hasPort is read after initialize, so a daemon whose initialize leaves it false never
		// listens.
		initialize();
		if (hasPort)
			listen(AddressUtil.normalize(DaemonConfig.getInterface()), getServiceName());
	}

	/** Opens the MySQL server on the address and the port set. */
	protected void listen(String address, String banner) throws ReportException
	{
		createHandler().createConnection(address + ":" + DaemonConfig.getPort(), ProtocolFactory.MYSQL_PROTOCOL, this);
		System.out.println(banner + ": " + getDescription() + " listening on " + address + ":" + DaemonConfig.getPort() + ".");
	}

	@Override
	public void log(int level, String connectionId, String message)
	{
		// Only lines at or below the verbosity print: with -verbosity 2, lines of level 3 and up
		// are dropped.
		if (level <= DaemonConfig.getVerbosity())
			System.out.println((connectionId != null ? "[" + connectionId + "] " : "") + message);
	}

	@Override
	public void onAuthFailure(String protocol, String user)
	{
		// Logged at level 1, so failures show at the default verbosity; the line has no connection
		// id.
		log(1, null, ErrorFactory.format("{0} sign-in failed for user '{1}'.", protocol, user));
	}
}
