package TeldeVo;

import java.util.Map;

/**
 * Puts the OAuth settings of an AzureAD sign-in among the parameters: each name=value of
 * SSOProperties; the Azure AD app's credentials, AzureClientId and AzureClientSecret (those of
 * SSOProperties, else OAuthClientId and OAuthClientSecret); and WorkdayClientID as client_id, the
 * Workday client that the SAML assertion is exchanged for.
 */
public class OAuthSettingsMapper
{
	public static void apply(ColumnDefinition settings, ColumnDefinition params) throws ReportException
	{
		Map<String, String> sso;
		try
		{
			// An unset SSOProperties parses as an empty list and adds nothing.
			sso = PropertyParser.parse(StringUtils.nullToEmpty(settings.get("SSOProperties")));
		}
		catch (Exception e)
		{
			throw ErrorBuilder.configurationError("SSOProperties is not a list of name=value; pairs: {0}", StringUtils.messageOf(e));
		}
		// Put first, so values given here win over the OAuthClientId and OAuthClientSecret
		// fallbacks below.
		for (Map.Entry<String, String> property : sso.entrySet())
			params.set(property.getKey(), property.getValue());
		params.set("AzureClientId", StringUtils.ifEmpty(params.get("AzureClientId"), settings.get("OAuthClientId")));
		params.set("AzureClientSecret", StringUtils.ifEmpty(params.get("AzureClientSecret"), settings.get("OAuthClientSecret")));
		// Replaces any client_id that SSOProperties set.
		params.set("client_id", params.get("WorkdayClientID"));
	}
}
