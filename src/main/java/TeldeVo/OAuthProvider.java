package TeldeVo;

/**
 * An OAuth identity provider as a sign-in reaches it: its endpoints, the app's credentials and the
 * grant it takes. OAuthConfig sets them out for Azure AD; initialize, prepare and validate run in
 * that order.
 */
public abstract class OAuthProvider
{
	/** The properties the provider reads (those of the sign-in); null for the connection's own. */
	protected Context properties;
	/**
	 * The values below are left for subclasses to fill; the base sets only clientId and
	 * clientSecret.
	 */
	protected String protocolVersion;
	protected String grantType;
	protected String authorizationUrl;
	protected String tokenUrl;
	protected String refreshUrl;
	/** A token of the provider given already, which needs no sign-in. */
	protected String accessToken;
	protected String clientId;
	protected String clientSecret;

	/** Reads the app's credentials: OAuthClientId and OAuthClientSecret of the sign-in. */
	protected void initialize(ReportDefinition connection, ColumnDefinition metadata) throws ReportException
	{
		// Each call replaces the credentials read before.
		clientId = connection.getProperty("OAuthClientId");
		clientSecret = connection.getProperty("OAuthClientSecret");
	}

	/** Puts the provider's values into the request's metadata; the base adds none. */
	protected void prepare(ReportDefinition connection, ColumnDefinition metadata) throws ReportException
	{
	}

	/** Raises the driver's error where a value the sign-in needs is missing. */
	protected abstract void validate() throws ReportException;
}
