package TeldeVo;

import cdata.jdbc.workday.WorkdayConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The set-up of a sign-in for an AuthScheme: configure readies the token request from the report,
 * postConfigure keeps what it got. clientType is APP where the sign-in may ask the user, WEB where
 * it runs from the values given alone (AuthMode of GetOAuthAccessToken).
 */
public abstract class OAuthHandler
{
	/**
	 * The values moved between the connection, the settings file and the result of the operation.
	 */
	private static final String[] TOKENS = { "OAuthAccessToken", "OAuthRefreshToken", "OAuthExpiresIn", "OAuthTokenTimestamp" };

	protected String clientType = "APP";

	public abstract void configure(ReportDefinition definition, OAuthClient client) throws ReportException;

	public abstract void postConfigure(ReportDefinition definition, OAuthClient client) throws ReportException;

	public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}

	/**
	 * The set-up every token request shares: the client id, the callback URL (CallbackURL of the
	 * procedure or connection, else the default), the JWT's issuer (OAuthJWTIssuer, where given) and
	 * subject, and whether the sign-in may ask the user.
	 */
	public static void apply(ReportDefinition definition, OAuthClient client, boolean app) throws ReportException
	{
		client.setClientId(definition.getProperty("client_id"));
		client.setCallbackUrl(StringUtils.ifEmpty(definition.getProperty("CallbackURL"), definition.getProperty("callback_url")));
		if (!StringUtils.isEmpty(definition.getProperty("OAuthJWTIssuer")))
			client.setJwtIssuer(definition.getProperty("OAuthJWTIssuer"));
		client.setJwtSubject(definition.getProperty("OAuthJWTSubject"));
		client.setInteractive(app);
	}

	/**
	 * Signs the connection in as it opens, where it has no access token of its own to use: with
	 * InitiateOAuth=GETANDREFRESH or REFRESH the tokens kept in OAuthSettingsLocation (else those
	 * given) are used while they last, refreshed once expired (GETANDREFRESH gets new ones where
	 * there is nothing to refresh), and kept there again; with OFF, unless OAuthAccessToken is given,
	 * OAuthISU and OAuthJWT get a token (GetOAuthAccessToken), and OAuth and AzureAD do where
	 * OAuthVerifier gives the code of the authorization URL. The token got becomes the connection's
	 * OAuthAccessToken, which every request sends.
	 */
	public static void signIn(WorkdayConnection connection) throws Exception
	{
		int scheme = ConnectionSettings.getAuthSchemeId(connection);
		// Defaults to OFF; upper-cased, so the comparisons below ignore case.
		String initiate = StringUtils.ifEmpty(connection.getProperty("InitiateOAuth"), "OFF").toUpperCase();
		boolean needsUser = (scheme == 2 || scheme == 5) && StringUtils.isEmpty(connection.getProperty("OAuthVerifier"));
		// Returns at once for scheme 1. With OFF, it also returns where scheme 2 or 5 lacks
		// OAuthVerifier, or where an access token is given already.
		if (scheme == 1 || initiate.equals("OFF") && (needsUser || !StringUtils.isEmpty(connection.getProperty("OAuthAccessToken"))))
			return;
		// With OFF, no file is read or written.
		File store = initiate.equals("OFF") ? null : settingsFile(connection);
		Properties tokens = new Properties();
		// The connection's values come first; the file, where present, overrides them key by key.
		for (String name : TOKENS)
			tokens.setProperty(name, StringUtils.nullToEmpty(connection.getProperty(name)));
		if (store != null && store.isFile())
		{
			try (InputStream in = new FileInputStream(store))
			{
				tokens.load(in);
			}
		}
		String token = tokens.getProperty("OAuthAccessToken");
		// The timestamp is in milliseconds and OAuthExpiresIn is in seconds. A timestamp of
		// 1,000,000 with 3600 gives 4,600,000. With both missing, the result is 0, which counts as
		// never expiring. An OAuthExpiresIn without a timestamp gives a time long past, so the
		// token counts as expired.
		long expiresAt = StringUtils.parseLong(tokens.getProperty("OAuthTokenTimestamp"), 0)
			+ 1000 * StringUtils.parseLong(tokens.getProperty("OAuthExpiresIn"), 0);
		String operation = null;
		if (StringUtils.isEmpty(token))
			operation = initiate.equals("REFRESH") ? null : "GetOAuthAccessToken";
		else if (expiresAt > 0 && expiresAt <= System.currentTimeMillis())
			operation = !StringUtils.isEmpty(tokens.getProperty("OAuthRefreshToken")) && scheme != 3 ? "RefreshOAuthAccessToken"
				: initiate.equals("REFRESH") ? null : "GetOAuthAccessToken";
		if (operation != null)
		{
			ColumnDefinition input = new ColumnDefinition();
			if (operation.startsWith("Refresh"))
				input.set("OAuthRefreshToken", tokens.getProperty("OAuthRefreshToken"));
			Object rows = connection.execute(new ExecuteOption(operation, input));
			// Only the first row of the result is read.
			ColumnDefinition got = (ColumnDefinition)((java.util.List<?>)rows).get(0);
			for (String name : TOKENS)
			{
				// Only values the result gives replace those held, so a refresh token kept before
				// survives a refresh that returns none.
				if (got.get(name) != null)
					tokens.setProperty(name, got.get(name));
			}
			// The local time of the call becomes the start from which OAuthExpiresIn counts next
			// time.
			tokens.setProperty("OAuthTokenTimestamp", String.valueOf(System.currentTimeMillis()));
			if (store != null)
			{
				if (store.getParentFile() != null)
					store.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(store))
				{
					tokens.store(out, "OAuth tokens of the Workday driver");
				}
			}
		}
		// Set even where no operation ran, so the tokens read from the file reach the connection.
		connection.setProperty("OAuthAccessToken", tokens.getProperty("OAuthAccessToken"));
		connection.setProperty("OAuthRefreshToken", tokens.getProperty("OAuthRefreshToken"));
	}

	/** The file OAuthSettingsLocation names, each %NAME% replaced by that environment variable; null where one is not set. */
	private static File settingsFile(WorkdayConnection connection)
	{
		String path = StringUtils.expandVariables(connection.getProperty("OAuthSettingsLocation"));
		// A null path leaves store null, so tokens are neither read nor kept, as with OFF.
		return path == null ? null : new File(path);
	}
}
