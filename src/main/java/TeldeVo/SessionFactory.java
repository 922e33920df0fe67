package TeldeVo;

/**
 * Gives a session for an endpoint and credentials (SessionProvider).
 */
interface SessionFactory
{
	/**
	 * The endpoint and all three credentials go in together; failure comes out as an exception.
	 */
	Session getSession(String endpoint, String username, String password, String token) throws Exception;
}
