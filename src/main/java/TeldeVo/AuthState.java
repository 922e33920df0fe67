package TeldeVo;

/**
 * Where the sign-in of a MySQL client stands: the greeting with its scramble sent, a switch to
 * mysql_native_password asked for, or signed in.
 */
enum AuthState
{
	SentScramble,
	AuthSwitch,
	/**
	 * Only this state means the client has signed in.
	 */
	Authenticated
}
