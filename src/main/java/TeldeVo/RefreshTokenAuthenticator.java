/*
 * Configures an OAuth client for non-interactive OAuth 2.0 refresh-token use, reading the client
 * id, secret and refresh token from the report definition, then has OAuth2Authenticator store the
 * resulting tokens afterwards.
 */
package TeldeVo;

/**
 *  Used to authenticate using an OAuth2 refresh token
 */
public class RefreshTokenAuthenticator extends OAuthHandler
{
	@Override
    public void configure(ReportDefinition def, OAuthClient client) throws ReportException
    {
		client.setOAuthVersion ("2.0");
		client.setInteractive (false);

        client.setClientId(def.getProperty("client_id"));
        client.setClientSecret(def.getProperty("client_secret"));

		client.setRefreshToken (def.getProperty("refresh_token"));
		client.setTokenUrl (OAuth2Authenticator.buildTokenUrl(def));
    }

	@Override
    public void postConfigure(ReportDefinition def, OAuthClient client) throws ReportException
    {
		OAuth2Authenticator.storeTokens (def, client);
    }
}
