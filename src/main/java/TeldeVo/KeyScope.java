package TeldeVo;

/**
 * What an ALTER statement of the remoting daemon changes.
 */
enum KeyScope
{
	/**
	 * DATABASE: the ALTER changes a database. USER: it changes a user.
	 */
	DATABASE,
	USER
}
