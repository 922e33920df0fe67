package TeldeVo;

/**
 * The sign-in endpoints of Azure AD in each Azure environment (AzureEnvironment: GLOBAL, CHINA,
 * USGOVT, USGOVTDOD, GERMANY), for version 1 or 2 (v2.0) of its OAuth endpoints; {0} in a URL
 * given as the tenant stays for the caller to fill.
 */
public class AzureEndpoints
{
	/** The login host of the environment; an unknown name is the global one. */
	static String host(String environment)
	{
		// An empty name is GLOBAL, and matching ignores case.
		switch (StringUtils.ifEmpty(environment, "GLOBAL").toUpperCase())
		{
		case "CHINA":
			return "https://login.chinacloudapi.cn/";
		case "USGOVT":
		// Both US government names share one host.
		case "USGOVTDOD":
			return "https://login.microsoftonline.us/";
		case "GERMANY":
			return "https://login.microsoftonline.de/";
		default:
			return "https://login.microsoftonline.com/";
		}
	}

	public static String getAuthorizeUrl(String environment, String tenant, int version)
	{
		// Only version 2 gets the v2.0 path; any other number means version 1. The tenant is
		// appended as given, so a {0} passes through. GLOBAL, common, 2 gives the host plus
		// common/oauth2/v2.0/authorize.
		return host(environment) + tenant + (version == 2 ? "/oauth2/v2.0/authorize" : "/oauth2/authorize");
	}

	public static String getTokenUrl(String environment, String tenant, int version)
	{
		return host(environment) + tenant + (version == 2 ? "/oauth2/v2.0/token" : "/oauth2/token");
	}

	public static String getAdminConsentUrl(String environment, String tenant, int version)
	{
		// Unlike the other two, this path has no oauth2 segment.
		return host(environment) + tenant + (version == 2 ? "/v2.0/adminconsent" : "/adminconsent");
	}
}
