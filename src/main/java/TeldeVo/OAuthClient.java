package TeldeVo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to an OAuth 2.0 token endpoint: the grant (authorization code, refresh token, a JWT
 * signed with the key of OAuthJWTCert, or a SAML 2.0 assertion), the client's credentials, and
 * the tokens it gets back.
 */
public class OAuthClient
{
	private final ColumnDefinition settings;
	/**
	 * A LinkedHashMap, so the form sends parameters in the order they were first put; putting a
	 * name again keeps its place but replaces its value.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private String oauthVersion = "2.0";
	private boolean interactive = true;
	private String clientId;
	private String clientSecret;
	private String tokenUrl;
	private String callbackUrl;
	private String grantType;
	private String verifier;
	private String assertion;
	private String refreshToken;
	private String accessToken;
	private PrivateKey jwtKey;
	private String jwtAlgorithm;
	private String jwtIssuer;
	private String jwtSubject;
	private int jwtExpiration;

	/** A request sent with the HTTP settings given (SSLServerCert, Timeout). */
	public OAuthClient(ColumnDefinition settings)
	{
		this.settings = settings;
	}

	/**
	 * A request for the report's connection; where OAuthJWTCert names a key store, the JWT it sends
	 * is signed with the key there.
	 */
	public static OAuthClient create(ReportDefinition def) throws ReportException
	{
		OAuthClient client = new OAuthClient(def.getSettings());
		String store = def.getProperty("OAuthJWTCert");
		// Only where a store is named; otherwise jwtKey stays null and usesJwt is false.
		if (!StringUtils.isEmpty(store))
			client.jwtKey = loadKey(store, def.getProperty("OAuthJWTCertType"), def.getProperty("OAuthJWTCertPassword"),
				StringUtils.ifEmpty(def.getProperty("OAuthJWTCertSubject"), "*"));
		return client;
	}

	/**
	 * The private key of the first certificate of the store whose subject holds the text given ("*"
	 * for any): a PKCS#12 (PFXFILE) or Java (JKSFILE) key store, or a PKCS#8 key in PEM (PEMKEY_FILE).
	 */
	private static PrivateKey loadKey(String store, String type, String password, String subject) throws ReportException
	{
		// The same password opens the store and its key.
		char[] secret = StringUtils.nullToEmpty(password).toCharArray();
		try
		{
			if (StringUtils.equalsIgnoreCase(type, "PEMKEY_FILE"))
			{
				String pem = new String(Files.readAllBytes(new File(store).toPath()), StandardCharsets.US_ASCII);
				// Strips the armour lines, such as the BEGIN and END markers; the MIME decoder
				// skips line breaks. Only an unencrypted PKCS#8 RSA key decodes, and any other
				// fails here as "Could not read".
				byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[^-]+-----", ""));
				return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
			}
			// Any other type is refused before the file is opened.
			if (!StringUtils.equalsIgnoreCase(type, "PFXFILE") && !StringUtils.equalsIgnoreCase(type, "JKSFILE"))
				throw ErrorFactory.create(ServiceType.OAUTH, "OAuthJWTCertType [{0}] is not supported: use PFXFILE, JKSFILE or PEMKEY_FILE.", type);
			KeyStore keys = KeyStore.getInstance(StringUtils.equalsIgnoreCase(type, "PFXFILE") ? "PKCS12" : "JKS");
			try (InputStream in = new FileInputStream(store))
			{
				keys.load(in, secret);
			}
			for (Enumeration<String> aliases = keys.aliases(); aliases.hasMoreElements();)
			{
				String alias = aliases.nextElement();
				X509Certificate cert = (X509Certificate)keys.getCertificate(alias);
				// Only key entries with an X.509 certificate count. The subject text is matched,
				// ignoring case, against the certificate's RFC 2253 name, and the first alias that
				// matches wins.
				if (keys.isKeyEntry(alias) && cert != null && (subject.equals("*")
					|| cert.getSubjectX500Principal().getName().toLowerCase().contains(subject.toLowerCase())))
					return (PrivateKey)keys.getKey(alias, secret);
			}
		}
		catch (ReportException e)
		{
			// Rethrown as it is, so the error for an unsupported type is not wrapped as a read
			// failure.
			throw e;
		}
		catch (Exception e)
		{
			throw ErrorFactory.create(ServiceType.OAUTH, "Could not read the JWT certificate [{0}]: {1}", store, StringUtils.messageOf(e));
		}
		// Also reached for an empty store.
		throw ErrorFactory.create(ServiceType.OAUTH, "No certificate with the subject [{0}] was found in [{1}].", subject, store);
	}

	/** Whether the grant is a JWT signed with the key of OAuthJWTCert. */
	public boolean usesJwt()
	{
		return jwtKey != null;
	}

	/**
	 * Sends the request: a SAML_2 grant sends the assertion, a refresh grant the refresh token, a
	 * JWT client its signed JWT, any other the authorization code (the verifier). Without a grant
	 * type, a JWT client sends its JWT, a request with a refresh token refreshes, and any other
	 * sends the code. The access token, and the refresh token where one comes back, are kept.
	 */
	public void send() throws ReportException
	{
		// An explicit grant type wins, then a JWT key, then a refresh token; with none of these
		// the code is sent. A grant type that is not SAML_2, refresh or JWT (case ignored) also
		// sends the code.
		String grant = grantType != null ? grantType : usesJwt() ? "JWT" : StringUtils.isEmpty(refreshToken) ? "CODE" : "refresh";
		if (StringUtils.equalsIgnoreCase(grant, "SAML_2"))
		{
			params.put("grant_type", "urn:ietf:params:oauth:grant-type:saml2-bearer");
			params.put("assertion", assertion);
		}
		else if (StringUtils.equalsIgnoreCase(grant, "refresh"))
		{
			params.put("grant_type", "refresh_token");
			params.put("refresh_token", refreshToken);
		}
		else if (StringUtils.equalsIgnoreCase(grant, "JWT"))
		{
			params.put("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer");
			params.put("assertion", signJwt());
		}
		else
		{
			// Checked before any request is made.
			if (StringUtils.isEmpty(verifier))
				throw ErrorFactory.create(ServiceType.OAUTH, "No browser can be opened for the sign-in: set OAuthVerifier (or Verifier) to the code that the authorization URL (GetOAuthAuthorizationURL) gives.");
			params.put("grant_type", "authorization_code");
			params.put("code", verifier);
			params.put("redirect_uri", callbackUrl);
		}
		// Every grant sends the client's credentials.
		params.put("client_id", clientId);
		params.put("client_secret", clientSecret);
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet())
		{
			// Empty values are left out, so an unset client_secret or redirect_uri is never sent
			// as "name=". Only the values are URL-encoded; the names are not.
			if (!StringUtils.isEmpty(param.getValue()))
				form.append(form.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(StringUtils.urlEncode(param.getValue()));
		}
		HttpRequest request = new HttpRequest(null, settings);
		request.setUrl(tokenUrl);
		request.setContentType("application/x-www-form-urlencoded");
		HttpExchange exchange = new HttpExchange(request);
		exchange.setBody(form.toString());
		JsonNavigator response;
		try
		{
			response = new JsonNavigator(new ResponseReader().readString(exchange));
		}
		catch (RemoteCallException e)
		{
			// The server's own error text goes into the message (see describe); any other failure
			// is wrapped at 480.
			throw ErrorFactory.create(ServiceType.OAUTH, "The OAuth token request to [{0}] failed: {1}", tokenUrl, describe(e));
		}
		catch (Exception e)
		{
			throw SchemaException.wrap(e);
		}
		response.select("access_token");
		accessToken = response.currentValue();
		response.select("refresh_token");
		// Where the response brings no refresh token, the one sent stays usable.
		refreshToken = StringUtils.ifEmpty(response.currentValue(), refreshToken);
		// Checked after both tokens are read, so accessToken is already empty when this throws.
		if (StringUtils.isEmpty(accessToken))
			throw ErrorFactory.create(ServiceType.OAUTH, "The OAuth token endpoint [{0}] sent no access token.", tokenUrl);
	}

	/** The error an OAuth server answered with: error and error_description of its JSON body, else the status. */
	private static String describe(RemoteCallException e)
	{
		try
		{
			JsonNavigator body = new JsonNavigator(e.getBody());
			body.select("error");
			String error = body.currentValue();
			body.select("error_description");
			String description = body.currentValue();
			// For example, "invalid_grant: Code expired"; where only one of the two is present, it
			// stands alone.
			if (error != null || description != null)
				return StringUtils.nullToEmpty(error) + (error != null && description != null ? ": " : "") + StringUtils.nullToEmpty(description);
		}
		catch (ReportException notJson)
		{
		}
		return e.getMessage();
	}

	/** The JWT of the grant: issuer, subject, issued now and expiring after the JWT's lifetime, signed RSA-SHA256. */
	private String signJwt() throws ReportException
	{
		if (!StringUtils.equalsIgnoreCase(jwtAlgorithm, "RSA-SHA256"))
			throw ErrorFactory.create(ServiceType.OAUTH, "The JWT algorithm [{0}] is not supported.", jwtAlgorithm);
		// In seconds, as JWT times are. With now 1000 and a lifetime of 3600, exp is 4600; the
		// default lifetime of 0 makes exp equal iat.
		long now = System.currentTimeMillis() / 1000;
		Map<String, Object> claims = new LinkedHashMap<String, Object>();
		claims.put("iss", jwtIssuer);
		claims.put("sub", jwtSubject);
		claims.put("iat", now);
		claims.put("exp", now + jwtExpiration);
		try
		{
			Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
			// The header is fixed to RS256, matching SHA256withRSA below. Base64url without
			// padding is the encoding a JWT needs.
			String content = base64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ base64.encodeToString(new ObjectMapper().writeValueAsBytes(claims));
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(jwtKey);
			// Signs header.claims exactly as it is sent.
			signature.update(content.getBytes(StandardCharsets.US_ASCII));
			return content + "." + base64.encodeToString(signature.sign());
		}
		catch (Exception e)
		{
			throw ErrorFactory.create(ServiceType.OAUTH, "Could not sign the JWT: {0}", StringUtils.messageOf(e));
		}
	}

	public void setOAuthVersion(String oauthVersion)
	{
		this.oauthVersion = oauthVersion;
	}

	/** Whether the sign-in may ask the user (an app), or runs from the values given alone. */
	public void setInteractive(boolean interactive)
	{
		this.interactive = interactive;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret)
	{
		this.clientSecret = clientSecret;
	}

	public void setTokenUrl(String tokenUrl)
	{
		this.tokenUrl = tokenUrl;
	}

	public void setCallbackUrl(String callbackUrl)
	{
		this.callbackUrl = callbackUrl;
	}

	public void setGrantType(String grantType)
	{
		this.grantType = grantType;
	}

	public void setVerifier(String verifier)
	{
		this.verifier = verifier;
	}

	public void setAssertion(String assertion)
	{
		this.assertion = assertion;
	}

	/** Another value the request sends, such as the resource or scope of an Azure AD sign-in. */
	public void setParam(String name, String value)
	{
		// Parameters that send puts later, such as grant_type and client_id, replace a value set
		// here under the same name.
		params.put(name, value);
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setJwtAlgorithm(String jwtAlgorithm)
	{
		this.jwtAlgorithm = jwtAlgorithm;
	}

	public void setJwtIssuer(String jwtIssuer)
	{
		this.jwtIssuer = jwtIssuer;
	}

	public void setJwtSubject(String jwtSubject)
	{
		this.jwtSubject = jwtSubject;
	}

	/** The JWT's lifetime in seconds. */
	public void setJwtExpiration(int jwtExpiration)
	{
		this.jwtExpiration = jwtExpiration;
	}
}
