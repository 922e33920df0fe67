package TeldeVo;

/*
 * OAuth Configuration class
 */
public class OAuthConfig extends OAuthProvider {
	/**
	 * Each URL table is indexed 0 for the v1 endpoint, 1 for v2.0 and 2 for ADFS; {0} takes the
	 * tenant, or the ADFS server URL at index 2.
	 */
	public static String [] AUTHORIZE_URLS = new String [] {
		"https://login.microsoftonline.com/{0}/oauth2/authorize",
		"https://login.microsoftonline.com/{0}/oauth2/v2.0/authorize",
		"{0}/adfs/oauth2/authorize"
	};

	public static String [] TOKEN_URLS = new String [] {
		"https://login.microsoftonline.com/{0}/oauth2/token",
		"https://login.microsoftonline.com/{0}/oauth2/v2.0/token",
		"{0}/adfs/oauth2/token"
	};
	
	/**
	 * Used only for the refresh URL, which is filled in from the same index as the token URL.
	 */
	public static String [] TOKEN_URLS_ALT = new String [] {
		"https://login.microsoftonline.com/{0}/oauth2/token",
		"https://login.microsoftonline.com/{0}/oauth2/v2.0/token",
		"{0}/adfs/oauth2/token"
	};
	
	/**
	 * Has no ADFS entry, so the admin-consent branch must never be reached with index 2.
	 */
	public static String [] ADMIN_CONSENT_URLS = new String [] {
		"https://login.microsoftonline.com/{0}/adminconsent",
		"https://login.microsoftonline.com/{0}/v2.0/adminconsent"
	};
	
	public static String ADFS_SERVER_KEY = "ADFSServer";
	public static String API_VERSION_KEY = "ApiVersion";
	public static String INCLUDE_NAV_PROPS_KEY = "IncludeNavigationProperties";
	public static String AZURE_TENANT_KEY = "AzureTenant";
	public static String TENANT_KEY = "Tenant";
	public static String USE_DEPRECATED_TENANT_KEY = "UseDeprecatedTenant";
	
	public static String LOCALHOST_URL="http://localhost:33333";
	
	public String adfsUrl = null;
	public String resource = null;
	public String tenant = "common";
	public String scope = null;
	private String authScheme;

	private boolean isAdminConsent = false;

	private String [] authorizeUrls, tokenUrls, tokenUrlsAlt, adminConsentUrls;

	private String oauthVersion;

	/*
	 * Constructor for OAuthConfig
	 */
	public OAuthConfig(String resource, ColumnDefinition metadata) throws ReportException {
		super();

		oauthVersion = metadata.getValue("oauthendpointversion");
		
		protocolVersion = "2.0";
		
		String azureEnvironmentName = StringUtils.ifEmpty(metadata.getValue("AzureEnvironment"),"GLOBAL");
		// These assignments also replace the static tables; each instance resolves its endpoints
		// from its own copies.
		AUTHORIZE_URLS = authorizeUrls = new String[] {
			 AzureEndpoints.getAuthorizeUrl(azureEnvironmentName,"{0}",1),
			 AzureEndpoints.getAuthorizeUrl(azureEnvironmentName,"{0}",2),
			 "{0}/adfs/oauth2/authorize"
		};
		TOKEN_URLS = tokenUrls = new String[] {
			AzureEndpoints.getTokenUrl(azureEnvironmentName,"{0}",1),
			AzureEndpoints.getTokenUrl(azureEnvironmentName,"{0}",2),
			"{0}/adfs/oauth2/token"
		};
		TOKEN_URLS_ALT = tokenUrlsAlt = new String[] {
			AzureEndpoints.getTokenUrl(azureEnvironmentName,"{0}",1),
			AzureEndpoints.getTokenUrl(azureEnvironmentName,"{0}",2),
			"{0}/adfs/oauth2/token"
		};
		ADMIN_CONSENT_URLS = adminConsentUrls = new String[] {
			AzureEndpoints.getAdminConsentUrl(azureEnvironmentName,"{0}",1),
			AzureEndpoints.getAdminConsentUrl(azureEnvironmentName,"{0}",2)
		};
		// Runs before initialize() has read the tenant or ADFS server, so these first URLs use the
		// default "common" tenant and are rebuilt later.
		resolveEndpoints();
		setDefaultErrorPaths(metadata);

		// With the v2.0 endpoint the scope from metadata is sent; otherwise the resource argument
		// is kept instead.
		if (StringUtils.equalsIgnoreCase(oauthVersion,
				"2.0")) {
			scope = metadata.getValue("scope");
		} else {
			this.resource = resource;
		}
	}

	/**
	 * Set the standard JSON error parsing paths into the connection metadata
	 * 
	 * @param metadata  The metadata to update with the error paths
	 * @throws ReportException  if there is an error setting the metadata values
	 */
    public static void setDefaultErrorPaths(ColumnDefinition metadata)
        throws ReportException
    {
    	metadata.addValue("errormessagepath", "/json/error_description");
    	metadata.addValue("errorcodepath",    "/json/error_codes");
	}
    
	@Override
	protected void initialize(ReportDefinition connection,
			ColumnDefinition metadata) throws ReportException {
		WorkdayConnection2 sqlConn = (WorkdayConnection2) connection.getObject("connection");
		Context rdc = properties;
		
		if(rdc == null){
			rdc = new ContextAdapter(sqlConn);
		}
		
		authScheme = rdc.getProperty("authscheme");

		if(!StringUtils.isEmpty(rdc.getProperty("AzureADResource"))){
			resource = rdc.getProperty("AzureADResource");
		}
		
		// Defaults to true when unset, so the legacy Tenant key still wins unless it is turned off
		// explicitly.
		boolean useDeprecatedTenant = StringUtils.toBoolean(metadata.getValue(USE_DEPRECATED_TENANT_KEY), true);
		
		/* Even if the Tenant is set in the DSN/virtual bridge, we would ignore it if UseDeprecatedTenant is false*/
		if (!StringUtils.isEmpty(rdc.getProperty(TENANT_KEY)) && useDeprecatedTenant ) {
			tenant = rdc.getProperty(TENANT_KEY);
		} else if (!StringUtils.isEmpty(metadata.getValue(TENANT_KEY)) && useDeprecatedTenant) {
			tenant = metadata.getValue(TENANT_KEY);
		} else if(!StringUtils.isEmpty(rdc.getProperty(AZURE_TENANT_KEY))){
			tenant = rdc.getProperty(AZURE_TENANT_KEY);
		} else if(!StringUtils.isEmpty(metadata.getValue(AZURE_TENANT_KEY))) {
			tenant = metadata.getValue(AZURE_TENANT_KEY);
		}
					
		if (!StringUtils.isEmpty(rdc.getProperty(ADFS_SERVER_KEY))) {
			adfsUrl = StringUtils.cleanUrl(rdc.getProperty(ADFS_SERVER_KEY),true);
		}
		// Rebuilds the endpoints now that the tenant and ADFS server are known, before the base
		// class sees them.
		if (!StringUtils.isEmpty(tenant))
			resolveEndpoints();
		super.initialize(connection, metadata);
	}
	
	@Override
	protected void prepare(ReportDefinition connection,
			ColumnDefinition metadata) throws ReportException {
				
		if (grantType == null && !StringUtils.isEmpty(metadata.getValue("granttype"))) {
			grantType = metadata.getValue("granttype");
		}
		
		// A resource takes precedence over scope, and scope is not sent for the password grant.
		if (!StringUtils.isEmpty(resource)){
			metadata.setValue("oauthparam:resource", resource);
			metadata.setValue("param:resource",resource);
		} else if (!StringUtils.isEmpty(scope) && !StringUtils.equalsIgnoreCase(grantType, "PASSWORD")){
			metadata.setValue("oauthparam:scope",scope);
			metadata.setValue("param:scope",scope);
		}
		
		String authScheme = StringUtils.ifEmpty(metadata.getValue("authscheme"),this.authScheme);
		
		// The local authScheme is read before the base prepare runs and overwrites "authscheme"
		// with NONE just after.
		super.prepare(connection, metadata);
		
		 // Force OAuth JWT off for Azure AD
        if (StringUtils.equalsIgnoreCase(authScheme, "AzureADOpenID")) {
        	metadata.setValue("oauth_use_jwt", "false");       	
        }
		metadata.setValue("authscheme","NONE");

		// Service principal schemes take the client grant below, so they take its checks here too.
		boolean servicePrincipal = StringUtils.equalsIgnoreCase(this.authScheme,"AzureServicePrincipal") || StringUtils.equalsIgnoreCase(this.authScheme,"AzureServicePrincipalCert");
		if((grantType != null && StringUtils.equalsIgnoreCase(grantType,"CLIENT")) || servicePrincipal) {
			
			if(StringUtils.equalsIgnoreCase(oauthVersion,"2.0")) {
				if(!StringUtils.isEmpty(scope) && !scope.contains("/.default") && scope.indexOf("https://") > -1) {
					String[] splitScopes = StringUtils.split(scope,true,' ');
					for(int i = 0; i < splitScopes.length; i++){
						if(splitScopes[i].indexOf("https://") == 0){
							scope = "https://" + StringUtils.getHost(splitScopes[i]) + "/.default";
							metadata.setValue("oauthparam:scope",scope);
							metadata.setValue("param:scope",scope);
							break;
						}
					}
				} 
				metadata.setValue("other_options", " ");
			}
			
			// The client credential flow needs a real tenant, so the default "common" is refused.
			if (tenant.equals("common")) {
				throw new ReportException("500","When the client credential grant type, the Tenant must be specified!");
			}
		}
		
		// Service principal schemes force the client grant, even over a grant type set earlier.
		if (servicePrincipal) {
			grantType = "CLIENT";
			metadata.setValue("other_options", " ");
			metadata.setValue("grant_type", "client");
		} else if(StringUtils.equalsIgnoreCase(this.authScheme,"AzurePassword")) {
			String grantType = "PASSWORD";
			String gt = metadata.getValue("GrantType");
        	if (StringUtils.equalsIgnoreCase(gt, "SAML_1"))
        	{
        		grantType = gt;
        	}
            this.grantType = grantType;
		} else if(grantType == null || isAdminConsent) {
			// For the code flow, offline_access is added once so a refresh token is returned.
			if (!isAdminConsent && !StringUtils.isEmpty(scope) && !scope.contains("offline_access")) {
				scope += " offline_access";
				metadata.setValue("oauthparam:scope",scope);
				metadata.setValue("param:scope",scope);
			}
			grantType = "CODE";
		}
	}
	
	private void resolveEndpoints(){
		int urlIndex = 0;
		if (StringUtils.equalsIgnoreCase(oauthVersion,"2.0")) urlIndex = 1;
		
		if (!StringUtils.isEmpty(adfsUrl)) {
			urlIndex = 2;
			if (!(adfsUrl.toLowerCase().startsWith("http:") || adfsUrl.toLowerCase().startsWith("https:")))
				adfsUrl = "https://" + adfsUrl;
			
			authorizationUrl = StringUtils.format(authorizeUrls[urlIndex], new String[] {adfsUrl});
			tokenUrl = StringUtils.format(tokenUrls[urlIndex], new String[] {adfsUrl});
			refreshUrl = StringUtils.format(tokenUrlsAlt[urlIndex], new String[] {adfsUrl});
		} else {
			authorizationUrl = (isAdminConsent ? StringUtils.format(adminConsentUrls[urlIndex], new String[] { tenant })
					: StringUtils.format(authorizeUrls[urlIndex], new String[] { tenant }));
			
			tokenUrl = StringUtils.format(tokenUrls[urlIndex], new String[] { tenant });
			refreshUrl = StringUtils.format(tokenUrlsAlt[urlIndex], new String[] { tenant });
		}
	}
	
	@Override
	protected void validate() throws ReportException {
		// Password and SAML_1 grants and an existing access token need no client credentials; PKCE
		// needs only the client id.
		if (StringUtils.isEmpty(accessToken) && !StringUtils.equalsIgnoreCase(grantType, "PASSWORD")
		&&  !StringUtils.equalsIgnoreCase(grantType, "SAML_1")) {
			boolean isAzureADPKCE = StringUtils.equalsIgnoreCase("AzureADPKCE",authScheme);
			if (isAzureADPKCE && StringUtils.isEmpty(clientId))
				throw ErrorFactory.create("The OAuthClientId value must be specified.");
			else if(!isAzureADPKCE && (StringUtils.isEmpty(clientId) || StringUtils.isEmpty(clientSecret)))
			    throw ErrorFactory.create("The OAuthClientId and OAuthClientSecret values must be specified.");
		}
	}

}
