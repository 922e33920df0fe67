package TeldeVo;

/**
 * Told when a client of the remoting daemon fails to sign in.
 */
interface AuthListener
{
	/**
	 * Gets the protocol and the user name of the failed sign-in.
	 */
	void onAuthFailure(String protocol, String user);
}
