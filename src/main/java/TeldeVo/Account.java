package TeldeVo;

/**
 * A user of the remoting daemon as a session knows it: the name and the host it connected from.
 */
final class Account
{
	private final String name;
	/**
	 * The host stays "%" until setConnectionInfo is given one.
	 */
	private String host = "%";

	public Account(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String getHost()
	{
		return host;
	}

	public void setConnectionInfo(HostInfo info)
	{
		// A null info leaves the host as it was.
		if (info != null)
			host = info.host;
	}
}
