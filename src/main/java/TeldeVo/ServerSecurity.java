package TeldeVo;

import java.util.HashMap;

/**
 * A check of the remoting daemon's clients beyond their passwords: which account entry a user on
 * a host signs in as, and whether a signed-in connection may go on.
 */
interface ServerSecurity
{
	/**
	 * found, entry and reason carry results back to the caller; the arrays serve as out
	 * parameters.
	 */
	void resolve(String connection, String user, String database, boolean[] found, StringBuilder reason, AccountEntry[] entry,
		HashMap<String, String> options);

	void checkAccess(String connection, String credentials, boolean ssl) throws Exception;
}
