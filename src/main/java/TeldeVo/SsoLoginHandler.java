package TeldeVo;

/**
 * The sign-in at Azure AD, or at the AD FS server that ADFSServer of SSOProperties names, as
 * OAuthConfig sets it out: the Azure AD app's credentials with the authorization code (Verifier)
 * or, with GrantType=REFRESH, the Azure AD refresh token (OAuthRefreshToken). The access token got
 * is the SAML assertion that AzureAdOAuthLogin exchanges for a Workday token; postConfigure
 * commits it (oauthaccesstoken) with the refresh token (oauthrefreshtoken).
 */
class SsoLoginHandler extends OAuthHandler
{
	@Override
	public void configure(ReportDefinition definition, OAuthClient client) throws ReportException
	{
		OAuthConfig config = provider(definition);
		// The case of GrantType is ignored. Any other value, and none, takes the authorization
		// code path.
		boolean refresh = StringUtils.equalsIgnoreCase(config.grantType, "REFRESH");
		client.setClientId(config.clientId);
		client.setClientSecret(config.clientSecret);
		client.setCallbackUrl(callbackUrl(definition));
		client.setGrantType(refresh ? "refresh" : "CODE");
		client.setVerifier(definition.getProperty("Verifier"));
		// The refresh token is sent only for the refresh grant, while the verifier is set either
		// way.
		client.setRefreshToken(refresh ? definition.getProperty("OAuthRefreshToken") : null);
		client.setTokenUrl(refresh ? config.refreshUrl : config.tokenUrl);
		client.setParam("resource", config.resource);
		// scope is given only when no resource is set.
		client.setParam("scope", config.resource == null ? config.scope : null);
	}

	@Override
	public void postConfigure(ReportDefinition definition, OAuthClient client) throws ReportException
	{
		// Both tokens are written before the single commit.
		definition.setValue("oauthaccesstoken", client.getAccessToken());
		definition.setValue("oauthrefreshtoken", client.getRefreshToken());
		definition.commit();
	}

	/** The callback URL of the sign-in: CallbackURL of the procedure or connection, else the default. */
	static String callbackUrl(ReportDefinition definition)
	{
		return StringUtils.ifEmpty(definition.getProperty("CallbackURL"), definition.getProperty("callback_url"));
	}

	/**
	 * The Azure AD endpoints and app of the report, read by OAuthConfig from its settings (where
	 * OAuthSettingsMapper puts the SSOProperties) and its GrantType.
	 */
	static OAuthConfig provider(final ReportDefinition definition) throws ReportException
	{
		ColumnDefinition metadata = new ColumnDefinition(definition.getSettings());
		metadata.set("granttype", definition.getProperty("GrantType"));
		OAuthConfig config = new OAuthConfig(definition.getProperty("AzureADResource"), metadata);
		// Lookups go straight to the definition, so OAuthConfig sees the report's properties and
		// not only the connection's.
		config.properties = new ContextAdapter(ConnectionSettings.getConnection(definition))
		{
			@Override
			public String getProperty(String key)
			{
				return definition.getProperty(key);
			}
		};
		// Validation runs last, so it checks the settings as initialize and prepare left them.
		config.initialize(definition, metadata);
		config.prepare(definition, metadata);
		config.validate();
		return config;
	}
}
