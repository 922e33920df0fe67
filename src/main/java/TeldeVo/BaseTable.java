/*
 * Prepares a table for a report run. It pulls the connection, settings, query and session out of
 * the report definition, checks the credentials the chosen auth scheme needs, and reduces the
 * configured base URL to https plus host. The resulting URL and tenant are written into the
 * settings object, which this instance also exposes as properties, requestParams and params.
 * ConnectionSettings.configure then applies those settings to the connection. execute takes the
 * same path with metadata discovery off; uniqueName is a separate static helper that de-duplicates
 * names.
 */
package TeldeVo;

import java.util.HashMap;

public class BaseTable extends AbstractTable
{
	protected String baseUrl = "";
    protected String tenant = "";

    @Override
    public void execute(ReportDefinition def) throws ReportException
    {
        this.initialize(def, false);
    }

    protected void initialize(ReportDefinition def, boolean metadataDiscovery) throws ReportException
    {
        this.definition = def;
        this.connection = (WorkdayConnection2) def.getObject("connection");
        this.settings = def.getSettings();
        this.query = (SqlStatement) def.getObject("query");
        this.session = (QuerySession) def.getObject("session");
        // All four fields point at one settings object, so the URL and Tenant that setUpConnection
        // writes later are visible through each of them.
        this.properties = this.requestParams = this.params = this.settings;
        this.rowWriter = def;

        if (metadataDiscovery)
        {
            // The request properties are checked against the settings only during metadata
            // discovery.
            Utilities.validateProperties(def.getRequestProperties(), settings, false);
        }

        setUpConnection(metadataDiscovery);

        // Runs after setUpConnection so the settings already hold the normalized URL and Tenant
        // when they are applied.
        ConnectionSettings.configure(this.connection, this.settings);
    }

    protected void normalizeBaseUrl() throws ReportException
    {
        final String PREFIX_HTTP = "http://";
        final String PREFIX_HTTPS = "https://";

        String host;

        // Extract BaseURL and Tenant from the connection settings.
		baseUrl = readBaseUrl();
        tenant = this.connection.getProperty("Tenant");

        boolean baseUrlEmpty = StringUtils.isNullOrEmpty(baseUrl);
        boolean tenantEmpty = StringUtils.isNullOrEmpty(tenant);

        if (baseUrlEmpty || tenantEmpty)
        {
            throw MessageFormatter.createError("Both BaseURL and Tenant must be provided when using a non-SOAP ConnectionType, or when using OAuth.");
        }

        // Validate BaseURL: only host should be in BaseURL, no endpoint/build path
        host = baseUrl;
        if (host.startsWith(PREFIX_HTTP))
        {
            host = host.substring(PREFIX_HTTP.length());
        }
        else if (baseUrl.startsWith(PREFIX_HTTPS))
        {
            host = host.substring(PREFIX_HTTPS.length());
        }

        int slashIdx = host.indexOf('/');
        if (slashIdx != -1)
        {
            // Slash found, cut everything after
            host = host.substring(0, slashIdx);
        }

        // Reconstruct HTTPS host and validate
        baseUrl = PREFIX_HTTPS + host;
        try
        {
            Utilities.checkUrl(baseUrl);
        }
        catch (ReportException e)
        {
            throw MessageFormatter
                    .createError("The BaseURL '{0}' is not valid. Provide only the base URL (for example, 'https://wd3-impl-services1.workday.com').", baseUrl);
        }
    }

    protected void validateAuth(boolean metadataDiscovery) throws ReportException
    {
        // Only ids 1, 2 and 3 are checked; any other scheme passes without checks.
        int authScheme = ConnectionSettings.getAuthSchemeId(this.connection);
        if (authScheme == 2)
        {
            String token = this.connection.getProperty("oauthaccesstoken");
            // An access token is not required while discovering metadata.
            if (!metadataDiscovery && StringUtils.isNullOrEmpty(token))
            {
                throw SchemaException.create(MessageFormatter
                        .builder("AuthScheme=OAuth but no OAuth credentials found. Please set InitiateOAuth=GETANDREFRESH or provide an OAuthAccessToken.")
                        .withCode(0x0003_0003)
                        .build());
            }
        }
        else if (authScheme == 3)
        {
            String cert = this.connection.getProperty("oauthjwtcert");
            if (StringUtils.isNullOrEmpty(cert))
            {
                throw SchemaException.create(MessageFormatter
                        .builder("AuthScheme=OAuthJWT but no OAuthJWTCert was provided. A certificate is required for JWT.")
                        .withCode(0x0003_0003)
                        .build());
            }
        }
        else if (authScheme == 1)
        {
            if (StringUtils.isNullOrEmpty(this.connection.getProperty("user")) || StringUtils.isNullOrEmpty(this.connection.getProperty("password")))
            {
                throw MessageFormatter.createError("AuthScheme=Basic but credentials were not provided. Please set both User and Password.");
            }
        }
    }

    protected void setUpConnection(boolean metadataDiscovery) throws ReportException
    {
        // Validation and normalization can both throw before the settings are written, so a
        // failure leaves the settings unchanged.
        validateAuth(metadataDiscovery);
        normalizeBaseUrl();

        // Set URL and Tenant in the shared connection settings.
        this.settings.set("URL", baseUrl);
        this.settings.set("Tenant", tenant);
    }

    /**
     * normalizeBaseUrl reads the base URL through this method, so an override changes where the
     * base URL comes from.
     */
    protected String readBaseUrl()
    {
        return this.connection.getProperty("BaseURL");
    }

    protected void addViewProperties(ColumnDefinition c) throws ReportException
    {
        // Marks the column as a view that cannot be inserted into, updated or deleted from.
        c.setProperty("TableType", "VIEW");
        c.setProperty("IsInsertable", "false");
        c.setProperty("IsUpdateable", "false");
        c.setProperty("IsDeletable", "false");
    }

    /**
     * Names are compared case-insensitively. A name seen for the first time is recorded and
     * returned unchanged. A repeat gets "_2", "_3" and so on; the suffixed name is recorded too, so
     * the next repeat gets the next suffix.
     */
    public static String uniqueName(HashMap<String, String> dict, String baseName)
    {
        String filepath = baseName;
        String filenameLower = filepath.toLowerCase();

        if (dict.containsKey(filenameLower))
        {
            // Already exists: attach a number to it.
            int i = 2;
            // Example: with 'a' and 'a_2' recorded, 'A' probes a_2 and then a_3 and returns 'A_3'.
            // The returned name keeps the caller's case, while the recorded keys are lower-cased.
            while (dict.containsKey(filenameLower + "_" + i))
            {
                i++;
            }
            filepath += "_" + i;
            dict.put(filenameLower + "_" + i, filenameLower + "_" + i);
        }
        else
        {
            // Remember the new name.
            dict.put(filenameLower, filenameLower);
        }

        return filepath;
    }
}
