package TeldeVo;

/**
 * The session of a connection of the remoting daemon: the user signed in and the database in use.
 */
final class SessionContext
{
	/**
	 * Both are null until assigned; nothing here keeps them consistent.
	 */
	public Account user;
	public DatabaseEntry database;
}
