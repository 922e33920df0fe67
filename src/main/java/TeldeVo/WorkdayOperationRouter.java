/*
 * Runs a stored procedure chosen by operationName in two passes. The authentication scheme first
 * selects an OAuth operation and rewrites OAuth parameters. The connection-type checks then select
 * a schema or data operation, replacing any earlier choice when a name matches. The chosen
 * operation runs with the shared params, and a name that matches nothing runs nothing. Names are
 * lowercased first, so matching ignores case.
 */
package TeldeVo;

public class WorkdayOperationRouter extends BaseTable implements ColumnSource {
    
    String operationName = null;
    ReportDefinition request = null;

    @Override
    public void execute(ReportDefinition resultView) throws ReportException {
        initialize(resultView, true);
        request = resultView;
        operationName = resultView.getValue("operationName").toLowerCase();
        int authSchemeId = ConnectionSettings.getAuthSchemeId(connection);
        // procedureName is null when there is no session or procedure, and it is used only in
        // error messages.
        String procedureName = session == null || session.getProcedure() == null ? null : session.getProcedure().getName();
        ColumnSource operation = null;
        if (authSchemeId == 5) {
            // Update OAuth parameters: the Azure client credentials replace the Workday ones.
            OAuthSettingsMapper.apply(settings, params);
            // Under scheme 5 these rewrites run for every operation name, before any matching. The
            // incoming client_id is kept as WorkdayClientId before it is overwritten.
            String workdayClientId = params.get("client_id");
            params.set("WorkdayClientId", workdayClientId);
            String clientId = params.get("AzureClientId");
            String clientSecret = params.get("AzureClientSecret");
            params.set("client_id", clientId);
            params.set("client_secret", clientSecret);
            params.set("OAuthClientId", clientId);
            params.set("OAuthClientSecret", clientSecret);
            if (operationName.equals("getoauthauthorizationurl")) {
                operation = new AzureAuthorizationUrlOperation();
            } else if (operationName.equals("getoauthaccesstoken")) {
                operation = new AzureAccessTokenOperation();
            } else if (operationName.equals("refreshoauthaccesstoken")) {
                // A refresh reuses the access-token operation, with GrantType set to REFRESH and
                // AuthMode to WEB.
                params.set("GrantType", "REFRESH");
                params.set("AuthMode", "WEB");
                operation = new AzureAccessTokenOperation();
            }
        } else if (authSchemeId == 3) {
            // Update JWT
            if (!StringUtils.isNullOrEmpty(settings.get("HTTPTestFile"))) {
                // When an HTTPTestFile is set, the JWT times are fixed at issued-at 0 and
                // expiration 300.
                params.set("OAuthJWTIssuedAt", "0");
                params.set("OAuthJWTExpiration", "300");
            }
            if (operationName.equals("getoauthaccesstoken")) {
                operation = new AccessTokenOperation();
            }
        } else if (authSchemeId != 1) {
            // Every scheme other than 1, 3 and 5 lands here, and scheme 1 selects no OAuth
            // operation at all. A configured authorization URL is validated by checkUrl before it
            // is stored as authorize_url.
            String url = settings.get("OAuthAuthorizationUrl");
            if (!StringUtils.isNullOrEmpty(url)) {
                AuthorizationUrlOperation.checkUrl(url);
                params.set("authorize_url", url);
            }
            if (operationName.equals("getoauthauthorizationurl")) {
                operation = new AuthorizationUrlOperation();
            } else if (operationName.equals("getoauthaccesstoken")) {
                operation = new AccessTokenOperation();
            } else if (operationName.equals("refreshoauthaccesstoken")) {
                operation = new RefreshTokenOperation();
            }            
        }
        int connectionType = ConnectionSettings.getConnectionTypeId(connection);
        // Each operation below is tied to one connection type, 3 for SOAP, 2 for REST and 0 for
        // WQL, as the messages name them. A mismatch throws before anything runs.
        if (operationName.equals("executesoapoperation")) {
            if (connectionType != 3) {
                throw MessageFormatter.newException("Operation [{0}] can only be be executed with ConnectionType={1}.", 
                	procedureName, "SOAP");
            }
            operation = new WorkdaySoapClient();
        } else if (operationName.equals("beginrestchange") 
        		|| operationName.equals("submitrestchange")
        		|| operationName.equals("executerestaction")) {
            if (connectionType != 2) {
                throw MessageFormatter.newException("Operation [{0}] can only be be executed with ConnectionType={1}.", 
                	procedureName, "REST");
            }
            // All three REST names map to the same PostJsonProcedure.
            operation = new PostJsonProcedure();
        } else if (operationName.equals("createwqlschema")) {
            if (connectionType != 0) {
                throw MessageFormatter.newException("Operation [{0}] can only be be executed with ConnectionType={1}.", 
                	procedureName, "WQL");
            }
            operation = new WqlSchemaGenerator();
        } else if (operationName.equals("createsoapschema")) {
            if (connectionType != 3) {
                throw MessageFormatter.newException("Operation [{0}] can only be be executed with ConnectionType={1}.",
                	procedureName, "SOAP");
            }
            operation = new CustomTableSchemaBuilder();
        } else if (operationName.equals("executewqlschema")) {
            if (connectionType != 0) {
                throw MessageFormatter.newException("Operation [{0}] can only be be executed with ConnectionType={1}.",
                	procedureName, "WQL");
            }
            operation = new WqlReportDataSource();
        } else if (operationName.equals("executesoapschema")) {
            if (connectionType != 3) {
                throw MessageFormatter.newException("Operation [{0}] can only be be executed with ConnectionType={1}.",
                	procedureName, "SOAP");
            }
            operation = new WorkdaySoapQueryService();
        }
        // operation stays null for unmatched names and for OAuth names under scheme 1; then
        // nothing runs and no error is raised.
        if (operation != null) {
            resultView.run(operation, params);
        }
    }

    @Override
    public String getName() {
        return null;
    }

}
