package TeldeVo;

/**
 * A sign-in through an identity provider (single sign-on), such as Azure AD: login signs in for
 * the report and commits the tokens it got as the report's row.
 */
public abstract class SsoLogin
{
	public abstract void login(ReportDefinition webLoginDef) throws ReportException;
}
