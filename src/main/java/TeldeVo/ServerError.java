package TeldeVo;

/**
 * What an error packet of the remoting daemon tells a MySQL client: the error code, the SQL
 * state and the message.
 */
final class ServerError
{
	public static final ServerError GENERIC_ERROR = new ServerError(1105, "HY000", "Unknown error.");
	public static final ServerError AUTH_ERROR = new ServerError(1045, "28000", "Access denied.");
	/**
	 * The same instance as AUTH_ERROR, so comparing by identity cannot tell the two apart.
	 */
	public static final ServerError ACCESS_DENIED = AUTH_ERROR;
	public static final ServerError UNSUPPORTED = new ServerError(1047, "08S01", "Unknown command.");
	public static final ServerError PARSE_ERROR = new ServerError(1064, "42000", "Syntax error.");
	public static final ServerError UNKNOWN_DATABASE = new ServerError(1049, "42000", "Unknown database.");

	private final int code;
	private final String state;
	private final String message;

	public ServerError(int code, String state, String message)
	{
		this.code = code;
		this.state = state;
		this.message = message;
	}

	/** The same error with another message. */
	public ServerError withMessage(String message)
	{
		// Keeps the code and SQL state. The shared constants have final fields, so other messages
		// come only from copies.
		return new ServerError(code, state, message);
	}

	public int getCode()
	{
		return code;
	}

	public String getState()
	{
		return state;
	}

	public String getMessage()
	{
		return message;
	}
}
