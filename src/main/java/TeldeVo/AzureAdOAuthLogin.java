package TeldeVo;

public class AzureAdOAuthLogin extends SsoLogin
{
	private ReportDefinition m_def;

	@Override
	public void login(ReportDefinition webLoginDef) throws ReportException
	{
		m_def = webLoginDef;

		// Send a ReportViewCommand and collect the rows it returns.
		final ReportViewCommand command = new ReportViewCommand();
		final ColumnDefinition[] rows = m_def.executeCommand(command, m_def.getContext());
		// An empty result is treated as a failed login; only the first row is read when there are
		// several.
		if (rows.length == 0)
		{
			throw SchemaException.wrap(ErrorBuilder.create("AzureAD login process did not respond with a SAML token").withCode(196612).build());
		}
		else
		{
			// Retrieve the saml token from the result set.
			ColumnDefinition saml = rows[0];

			// Convert the SAML token to a OAuth Access token
			String samlToken = saml.getValue("oauthaccesstoken");
			// The access token column is passed on as the SAML assertion to exchange; the refresh
			// token is stored unchanged.
			String refreshToken = saml.getValue("oauthrefreshtoken");
			storeTokens(samlToken, refreshToken);
		}
	}

	/**
	 * Exchanges a SAML token for an OAuth access token and stores it together
	 * with the refresh token for later use.
	 * 
	 * @param samlToken
	 *            A valid SAML token string
	 * @param refreshToken
	 *            The refresh token to store
	 * @throws ReportException
	 *             If a problem is found in conversion, or in storing the
	 *             resulting access and refresh tokens.
	 */
	private void storeTokens(String samlToken, String refreshToken) throws ReportException
	{

		// Without a client ID no exchange is attempted and a configuration error is raised
		// instead.
		String clientID = m_def.getProperty("WorkdayClientID");
		if (!StringUtils.isEmpty(clientID))
		{

			String accessToken;
			// Convert the token to the URL-safe base64 alphabet.
			String encodedAssertion = samlToken.replace("+", "-").replace("/", "_");
			// The encoded assertion may contain a trailing "=" character, which
			// should be dropped.
			int equalsignIndex = encodedAssertion.indexOf('=');
			// Everything from the first "=" onward is cut, so padding such as "ab==" becomes "ab".
			if (equalsignIndex != -1)
			{
				encodedAssertion = encodedAssertion.substring(0, equalsignIndex);
			}
			// The token is sent in the assertion field of the request using
			// the SAML_2 grant type.
			OAuthClient postRequest = OAuthClient.create(m_def);
			OAuthHandler.apply(m_def, postRequest, false);

			postRequest.setClientId(clientID);
			// No client secret is sent; the client ID and assertion identify the caller.
			postRequest.setClientSecret(null);
			postRequest.setTokenUrl(OAuth2Authenticator.buildTokenUrl(m_def));
			postRequest.setGrantType("SAML_2");
			postRequest.setAssertion(encodedAssertion);
			postRequest.send();
			accessToken = postRequest.getAccessToken();

			// A non-positive lifetime falls back to 1800 seconds, so a stored expiry is always
			// positive.
			long expiresInSeconds = OAuth2Authenticator.tokenLifetime(accessToken);
			if (expiresInSeconds <= 0)
			{
				// default to 1/2 hour
				expiresInSeconds = 1800;
			}

			// The values go out as one row by the commit below, after all three are set.
			m_def.setValue("OAuthAccessToken", postRequest.getAccessToken());
			m_def.setValue("OAuthRefreshToken", refreshToken);
			// Store expired time of access token
			m_def.setValue("OAuthExpiresIn", "" + expiresInSeconds);
			m_def.commit();
		}
		else
			throw ErrorBuilder.configurationError("WorkdayClientID must be provided in SSOProperties.");
	}

	/**
	 * Creates the login handler.
	 * 
	 * @return a new login handler
	 */
	public static OAuthHandler createLoginHandler()
	{
		return new SsoLoginHandler();
	}
}
