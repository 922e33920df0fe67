package TeldeVo;

/**
 * GetOAuthAccessToken (and, with GrantType=REFRESH, RefreshOAuthAccessToken) with AuthScheme=AzureAD:
 * signs in at Azure AD and exchanges the SAML assertion it gives for a Workday token
 * (AzureAdOAuthLogin); the row is OAuthAccessToken, OAuthRefreshToken (Azure AD's) and OAuthExpiresIn.
 */
public class AzureAccessTokenOperation extends BaseTable
{
	@Override
	public void execute(ReportDefinition report) throws ReportException
	{
		initialize(report, true);
		// This method sets no value and calls no commit; the row comes from AzureAdOAuthLogin.
		new AzureAdOAuthLogin().login(report);
	}

	@Override
	public String getName()
	{
		return "GetOAuthAccessToken";
	}
}
