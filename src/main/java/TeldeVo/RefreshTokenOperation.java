package TeldeVo;

/**
 * RefreshOAuthAccessToken: sends the refresh token (OAuthRefreshToken of the procedure, else of the
 * connection) for a new access token (RefreshTokenAuthenticator) and gives the tokens as a row.
 */
public class RefreshTokenOperation extends AccessTokenOperation
{
	@Override
	public void execute(ReportDefinition report) throws ReportException
	{
		// Only a non-empty procedure value replaces refresh_token; otherwise refresh_token keeps
		// whatever value it already had. Parameter names are lowercased, so the case used here
		// does not matter.
		if (!StringUtils.isEmpty(report.getParameter("OAuthRefreshToken")))
			report.setParameter("refresh_token", report.getParameter("OAuthRefreshToken"));
		execute(report, new RefreshTokenAuthenticator());
	}

	@Override
	public String getName()
	{
		return "RefreshOAuthAccessToken";
	}
}
