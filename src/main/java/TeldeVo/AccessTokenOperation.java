package TeldeVo;

/**
 * GetOAuthAccessToken: gets a Workday access token as the AuthScheme sets out (OAuth2Authenticator:
 * the authorization code of Verifier, the refresh token of OAuthISU, or the JWT of OAuthJWT) and
 * gives it as a row: OAuthAccessToken, OAuthRefreshToken and OAuthExpiresIn.
 */
public class AccessTokenOperation extends BaseTable
{
	@Override
	public void execute(ReportDefinition report) throws ReportException
	{
		execute(report, new OAuth2Authenticator());
	}

	/**
	 * Signs in with a handler: it readies the token request, which is sent, and keeps what comes
	 * back. AuthMode (APP or WEB), where given, is the handler's client type.
	 */
	public void execute(ReportDefinition report, OAuthHandler handler) throws ReportException
	{
		initialize(report, true);
		// An empty or absent AuthMode leaves the handler's own client type.
		if (!StringUtils.isEmpty(report.getProperty("AuthMode")))
			handler.setClientType(report.getProperty("AuthMode"));
		// The order is fixed: the handler readies the request before send and reads the response
		// only after it.
		OAuthClient client = OAuthClient.create(report);
		handler.configure(report, client);
		client.send();
		handler.postConfigure(report, client);
	}

	@Override
	public String getName()
	{
		return "GetOAuthAccessToken";
	}
}
