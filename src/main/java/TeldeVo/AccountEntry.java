package TeldeVo;

/**
 * A user of the remoting daemon as CREATE USER makes it: the name, the host pattern and the hash
 * of the password (SHA1(SHA1(password)), as PasswordEncryptor keeps it).
 */
final class AccountEntry
{
	private final String name;
	private final String host;
	private final String passwordHash;

	public AccountEntry(String name, String host, String passwordHash)
	{
		this.name = name;
		this.host = host;
		this.passwordHash = passwordHash;
	}

	public String getName()
	{
		return name;
	}

	public String getHost()
	{
		return host;
	}

	public String getPasswordHash()
	{
		return passwordHash;
	}

	/** The user for a new session. */
	public Account getAccount()
	{
		// Only the name is carried over. The session's host is set later through
		// setConnectionInfo, and until then it is "%".
		return new Account(name);
	}
}
