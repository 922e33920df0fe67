package TeldeVo;

/**
 * GetOAuthAuthorizationURL: the URL where the user signs in to Workday and gives the app access;
 * it sends the browser back to the callback URL with the code that GetOAuthAccessToken takes as
 * Verifier. The URL is OAuthAuthorizationURL (authorize_url), else {BaseURL}/{Tenant}/authorize.
 */
public class AuthorizationUrlOperation extends BaseTable
{
	/** Raises the driver's error unless the URL is an http or https URL with a host. */
	public static void checkUrl(String url) throws ReportException
	{
		Utilities.checkUrl(url);
	}

	@Override
	public void execute(ReportDefinition report) throws ReportException
	{
		initialize(report, true);
		// authorize_url wins when it is set. Otherwise BaseURL b with Tenant t gives
		// b/t/authorize.
		String url = StringUtils.ifEmpty(report.getProperty("authorize_url"), baseUrl + "/" + tenant + "/authorize");
		report.setValue("URL", withQuery(url, "code", report.getProperty("client_id"), SsoLoginHandler.callbackUrl(report),
			report.getProperty("state")));
		report.commit();
	}

	/** The authorization URL with the request's values: response type, client id, callback URL, and state where there is one. */
	static String withQuery(String url, String responseType, String clientId, String callbackUrl, String state)
	{
		// A URL that already has a query gets & rather than ?. response_type goes in as given,
		// unencoded. The client id and callback are encoded, with null treated as empty. state is
		// added only when it is non-empty.
		return url + (url.contains("?") ? "&" : "?") + "response_type=" + responseType + "&client_id="
			+ StringUtils.urlEncode(StringUtils.nullToEmpty(clientId)) + "&redirect_uri=" + StringUtils.urlEncode(StringUtils.nullToEmpty(callbackUrl))
			+ (StringUtils.isEmpty(state) ? "" : "&state=" + StringUtils.urlEncode(state));
	}

	@Override
	public String getName()
	{
		return "GetOAuthAuthorizationURL";
	}
}
