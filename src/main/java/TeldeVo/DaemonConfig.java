package TeldeVo;

/**
 * The settings of a daemon, from its command line: -port, -interface (the address to listen
 * on), -config (the file of statements that sets its databases and users), -sslcert and -sslkey
 * (PEM files of the certificate and the PKCS #8 key TLS uses) and -verbosity (0 to 5, what it
 * logs).
 */
final class DaemonConfig
{
	/**
	 * Static fields are shared by the whole process, and a second load overwrites each option it
	 * names.
	 */
	private static int port;
	private static String listenInterface;
	private static String configFile;
	private static String certificate;
	private static String key;
	private static int verbosity = 1;

	private DaemonConfig()
	{
	}

	/** Reads the command line; port[0] is the port given, or 0. */
	public static void load(int product, Class<?> daemon, String[] arguments, boolean service, int[] port) throws ReportException
	{
		for (int i = 0; arguments != null && i < arguments.length; i++)
		{
			// Leading dashes are dropped and case ignored: "--Port" and "-port" name the same
			// option.
			String name = arguments[i].replaceFirst("^-+", "").toLowerCase();
			// Every option takes a value; an option name alone at the end is an error.
			if (i + 1 >= arguments.length)
				throw ErrorFactory.create(ServiceType.CORE, "The option [{0}] of {1} needs a value.", arguments[i], daemon.getSimpleName());
			// ++i consumes the value, so "-port 3307" is read as one pair.
			String value = arguments[++i];
			switch (name)
			{
				case "port":
					DaemonConfig.port = StringUtils.parseInt(value);
					break;
				case "interface":
					listenInterface = value;
					break;
				case "config":
					configFile = value;
					break;
				case "sslcert":
					certificate = value;
					break;
				case "sslkey":
					key = value;
					break;
				case "verbosity":
					verbosity = StringUtils.parseInt(value);
					break;
				default:
					// i now points at the value, so arguments[i - 1] is the option as typed.
					throw ErrorFactory.create(ServiceType.CORE, "The option [{0}] of {1} is not known.", arguments[i - 1], daemon.getSimpleName());
			}
		}
		// port[0] gets the port as given, 0 when none, not the 3306 that getPort falls back to.
		port[0] = DaemonConfig.port;
	}

	public static String getInterface()
	{
		return listenInterface;
	}

	/** The port given, or MySQL's 3306. */
	public static int getPort()
	{
		// A port of 0 or less falls back to 3306.
		return port > 0 ? port : 3306;
	}

	public static String getConfigFile()
	{
		return configFile;
	}

	public static String getCertificate()
	{
		return certificate;
	}

	public static String getKey()
	{
		return key;
	}

	public static int getVerbosity()
	{
		return verbosity;
	}
}
