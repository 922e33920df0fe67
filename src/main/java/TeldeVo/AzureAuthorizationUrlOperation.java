package TeldeVo;

/**
 * GetOAuthAuthorizationURL with AuthScheme=AzureAD: the authorization URL of Azure AD, or of the
 * AD FS server ADFSServer names, for the Azure AD app, with its resource or scope.
 */
public class AzureAuthorizationUrlOperation extends BaseTable
{
	@Override
	public void execute(ReportDefinition report) throws ReportException
	{
		initialize(report, true);
		OAuthConfig config = SsoLoginHandler.provider(report);
		// Takes the URL and client id from the provider's config, not from authorize_url or
		// client_id; state still comes from the report.
		String url = AuthorizationUrlOperation.withQuery(config.authorizationUrl, "code", config.clientId,
			SsoLoginHandler.callbackUrl(report), report.getProperty("state"));
		// resource wins over scope, so at most one of them is added.
		if (!StringUtils.isEmpty(config.resource))
			url += "&resource=" + StringUtils.urlEncode(config.resource);
		else if (!StringUtils.isEmpty(config.scope))
			url += "&scope=" + StringUtils.urlEncode(config.scope);
		report.setValue("URL", url);
		report.commit();
	}

	@Override
	public String getName()
	{
		return "GetOAuthAuthorizationURL";
	}
}
