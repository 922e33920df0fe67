/*
 * Produces a semicolon-separated connection string. It starts from a fixed table of default
 * settings, overlays the pairs parsed from the caller's string, and writes out every pair whose
 * value is non-empty. Keys are lower-cased on both sides, so a caller's setting overrides the
 * default of the same name regardless of case. Values containing ';' are quoted by quoteValue so
 * they stay one pair.
 */
package TeldeVo;

import java.util.Enumeration;
import java.util.Hashtable;

public class ConnectionStringBuilder {

	/**
	 * Builds the connection string with default values.
	 */
	public static String buildConnectionString(String connectionString) throws Exception {
		// Collects the output; its length tells whether a separator is needed before the next
		// pair.
		StringBuilder connStrBuilder = new StringBuilder();
		// Keys are stored lower-case so overrides ignore case. Hashtable rejects null keys and
		// values.
		Hashtable<String, String> connectionProps = new Hashtable<String, String>();

		// Each default below is keyed by its lower-cased name. A default of "" stays in the table
		// but is left out of the output unless the caller supplies a value.
		connectionProps.put("AuthScheme".toLowerCase(), "OAuth");

		connectionProps.put("AutoCache".toLowerCase(), "False");

		connectionProps.put("BaseURL".toLowerCase(), "");

		connectionProps.put("BatchSize".toLowerCase(), "0");

		connectionProps.put("BrowsableSchemas".toLowerCase(), "");

		connectionProps.put("CacheConnection".toLowerCase(), "");

		connectionProps.put("CacheDriver".toLowerCase(), "");

		// Placeholders such as %APPDATA% are stored and emitted as literal text; nothing here
		// expands them.
		connectionProps.put("CacheLocation".toLowerCase(), "%APPDATA%\\CData\\Workday Data Provider");

		connectionProps.put("CacheMetadata".toLowerCase(), "False");

		connectionProps.put("CacheTolerance".toLowerCase(), "600");

		connectionProps.put("CallbackURL".toLowerCase(), "");

		connectionProps.put("ConnectionLifeTime".toLowerCase(), "0");

		connectionProps.put("ConnectionType".toLowerCase(), "WQL");

		connectionProps.put("ConnectOnOpen".toLowerCase(), "False");

		connectionProps.put("CustomReportURL".toLowerCase(), "");

		connectionProps.put("EnforceWQLRowLimit".toLowerCase(), "true");

		connectionProps.put("ExpandIDTypes".toLowerCase(), "false");

		connectionProps.put("ExpandMultiValueLimit".toLowerCase(), "500");

		connectionProps.put("ExpandMultiValues".toLowerCase(), "false");

		connectionProps.put("ExposeCustomTableSchema".toLowerCase(), "false");

		connectionProps.put("FirewallPassword".toLowerCase(), "");

		connectionProps.put("FirewallPort".toLowerCase(), "0");

		connectionProps.put("FirewallServer".toLowerCase(), "");

		connectionProps.put("FirewallType".toLowerCase(), "NONE");

		connectionProps.put("FirewallUser".toLowerCase(), "");

		connectionProps.put("FlattenSubfields".toLowerCase(), "true");

		connectionProps.put("IgnoreHardcodedIncludes".toLowerCase(), "");

		connectionProps.put("IncludeChildTableAggregates".toLowerCase(), "true");

		connectionProps.put("IncludeIDInDescriptor".toLowerCase(), "true");

		connectionProps.put("IncludeRESTTenantFields".toLowerCase(), "false");

		connectionProps.put("InitiateOAuth".toLowerCase(), "OFF");

		connectionProps.put("Location".toLowerCase(), "%APPDATA%\\CData\\Workday Data Provider\\Schema");

		connectionProps.put("Logfile".toLowerCase(), "");

		connectionProps.put("LogModules".toLowerCase(), "");

		// Negative defaults like -1 are non-empty strings, so they appear in the output unless
		// overridden.
		connectionProps.put("MaxLogFileCount".toLowerCase(), "-1");

		connectionProps.put("MaxLogFileSize".toLowerCase(), "100MB");

		connectionProps.put("MaxRows".toLowerCase(), "-1");

		connectionProps.put("MetadataFilters".toLowerCase(), "");

		connectionProps.put("OAuthAccessToken".toLowerCase(), "");

		connectionProps.put("OAuthAuthorizationURL".toLowerCase(), "");

		connectionProps.put("OAuthClientId".toLowerCase(), "");

		connectionProps.put("OAuthClientSecret".toLowerCase(), "");

		connectionProps.put("OAuthExpiresIn".toLowerCase(), "");

		connectionProps.put("OAuthJWTCert".toLowerCase(), "");

		connectionProps.put("OAuthJWTCertPassword".toLowerCase(), "");

		connectionProps.put("OAuthJWTCertSubject".toLowerCase(), "*");

		connectionProps.put("OAuthJWTCertType".toLowerCase(), "USER");

		connectionProps.put("OAuthJWTIssuer".toLowerCase(), "");

		connectionProps.put("OAuthJWTSubject".toLowerCase(), "");

		connectionProps.put("OAuthRefreshToken".toLowerCase(), "");

		connectionProps.put("OAuthSettingsLocation".toLowerCase(),
				"%APPDATA%\\CData\\Workday Data Provider\\OAuthSettings.txt");

		connectionProps.put("OAuthTokenTimestamp".toLowerCase(), "");

		connectionProps.put("OAuthVerifier".toLowerCase(), "");

		connectionProps.put("Offline".toLowerCase(), "False");

		connectionProps.put("Other".toLowerCase(), "");

		connectionProps.put("Pagesize".toLowerCase(), "500");

		// Credential defaults such as this are empty, so they reach the output only when the
		// caller's string sets them.
		connectionProps.put("Password".toLowerCase(), "");

		connectionProps.put("PoolIdleTimeout".toLowerCase(), "60");

		connectionProps.put("PoolMaxSize".toLowerCase(), "100");

		connectionProps.put("PoolMinSize".toLowerCase(), "1");

		connectionProps.put("PoolWaitTime".toLowerCase(), "60");

		connectionProps.put("ProxyAuthScheme".toLowerCase(), "BASIC");

		connectionProps.put("ProxyAutoDetect".toLowerCase(), "False");

		connectionProps.put("ProxyExceptions".toLowerCase(), "");

		connectionProps.put("ProxyPassword".toLowerCase(), "");

		connectionProps.put("ProxyPort".toLowerCase(), "80");

		connectionProps.put("ProxyServer".toLowerCase(), "");

		connectionProps.put("ProxySSLType".toLowerCase(), "AUTO");

		connectionProps.put("ProxyUser".toLowerCase(), "");

		connectionProps.put("PseudoColumns".toLowerCase(), "");

		connectionProps.put("Readonly".toLowerCase(), "false");

		connectionProps.put("RTK".toLowerCase(), "");

		connectionProps.put("Service".toLowerCase(), "");

		connectionProps.put("SingleEntryTables".toLowerCase(), "Payments");

		connectionProps.put("SOAPAllowRequiredInputs".toLowerCase(), "false");

		// Holds a comma-separated list of name=name pairs. It has no ';', so quoteValue passes it
		// through unquoted.
		connectionProps.put("SOAPLastModifiedColumns".toLowerCase(),
				"Item_Updated_From_Prompt=Item_Updated_To_Prompt,Last_Updated_On_or_After_Prompt=Last_Updated_On_or_Before_Prompt,Payment_Updated_From_Date_Prompt=Payment_Updated_To_Date_Prompt,Receipt_Last_Updated_Date_On_or_After_Prompt=Receipt_Last_Updated_Date_On_or_Before_Prompt,Update_From_Date_Prompt=Update_To_Date_Prompt,Updated_From_Date_Prompt=Updated_To_Date_Prompt,Updated_From_Moment_Prompt=Update_To_Moment_Prompt");

		connectionProps.put("SOAPLastModifiedDefaultStart".toLowerCase(), "1900-01-01");

		connectionProps.put("SOAPRequestDates".toLowerCase(), "FutureEffectiveAndEntry");

		connectionProps.put("SplitSingleValuePrompts".toLowerCase(), "false");

		connectionProps.put("SSLServerCert".toLowerCase(), "");

		connectionProps.put("SSOProperties".toLowerCase(), "");

		connectionProps.put("TablePageSizes".toLowerCase(), "");

		connectionProps.put("Tables".toLowerCase(), "");

		connectionProps.put("Tenant".toLowerCase(), "");

		connectionProps.put("Timeout".toLowerCase(), "60");

		connectionProps.put("UseConnectionPooling".toLowerCase(), "False");

		connectionProps.put("UseDefaultIncludes".toLowerCase(), "");

		connectionProps.put("User".toLowerCase(), "");

		connectionProps.put("UserDefinedViews".toLowerCase(), "");

		connectionProps.put("UseSimpleNames".toLowerCase(), "False");

		connectionProps.put("UseSplitTables".toLowerCase(), "false");

		connectionProps.put("Verbosity".toLowerCase(), "1");

		connectionProps.put("Views".toLowerCase(), "");

		connectionProps.put("WQLDataSourceFilters".toLowerCase(), "");

		connectionProps.put("WSDLSource".toLowerCase(), "Public");

		connectionProps.put("WSDLVersion".toLowerCase(), "v45.2");

		// Any exception thrown while parsing the caller's string propagates out of this method.
		Hashtable<String, String> cst = PropertyParser.parse(connectionString);

		Enumeration<String> keys = cst.keys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			String value = cst.get(key);
			// Lower-casing makes "Timeout=30" replace the "timeout" default of 60. A key absent
			// from the defaults is simply added.
			connectionProps.put(key.toLowerCase(), value);
		}
		// Hashtable enumeration order is unspecified, so the pairs in the result need not follow
		// the order of the puts above.
		Enumeration<String> connKeys = connectionProps.keys();
		while (connKeys.hasMoreElements()) {
			String key = connKeys.nextElement();
			String value = connectionProps.get(key);
			// An entry whose value is empty is skipped, whether it came from the defaults or from
			// parsing.
			if (null != value && 0 != value.length()) {
				// A ';' goes before every written pair except the first.
				if (connStrBuilder.length() > 0) {
					connStrBuilder.append(";");
				}
				// Keys come out lower-cased, and a value holding ';' is wrapped in double quotes
				// so the pair is not split.
				connStrBuilder.append(key).append("=").append(quoteValue(value));
			}
		}
		// An input that parses to no pairs still yields every non-empty default.
		return connStrBuilder.toString();
    }

	/**
	 * Leaves a value without ';' untouched, even if it holds quotes. Otherwise it wraps the value
	 * in double quotes and doubles each inner quote, so a;b"c becomes "a;b""c".
	 */
	private static String quoteValue(String value) {
		if (value.indexOf(';') < 0) {
			return value;
		}
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}

}
