package TeldeVo;

/**
 * Puts a connection's OAuth settings into the item its requests are sent with: the access token
 * as "token", the client id and secret, the callback URL (CallbackURL, else the default), the
 * refresh token (OAuthRefreshToken) and the verifier (OAuthVerifier).
 */
public class OAuthParams
{
	public static void applyAccessParams(WorkdayConnection2 connection, ColumnDefinition row, String clientId,
		String clientSecret, String defaultCallbackUrl) throws ReportException
	{
		String token = connection.getProperty("OAuthAccessToken");
		// Set only where a token is given; otherwise an earlier "token" of the row stays.
		if (!StringUtils.isEmpty(token))
			row.set("token", token);
		// The arguments win over the connection's settings.
		row.set("client_id", StringUtils.ifEmpty(clientId, connection.getProperty("OAuthClientId")));
		row.set("client_secret", StringUtils.ifEmpty(clientSecret, connection.getProperty("OAuthClientSecret")));
		// Here the order is the other way round: the connection's CallbackURL wins over the
		// default.
		row.set("callback_url", StringUtils.ifEmpty(connection.getProperty("CallbackURL"), defaultCallbackUrl));
		// Both are set even where the connection gives no value.
		row.set("refresh_token", connection.getProperty("OAuthRefreshToken"));
		row.set("Verifier", connection.getProperty("OAuthVerifier"));
	}
}
