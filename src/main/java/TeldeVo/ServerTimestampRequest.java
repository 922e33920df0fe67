/*
 * Sends a server-timestamp SOAP request to the Human_Resources service and reads the response as a
 * string. Auth scheme 1 puts user, password and tenant into a SOAP security header inside the
 * envelope; any other scheme sends the OAuth access token as a Bearer authorization header. I/O
 * failures while reading are wrapped by SchemaException.
 */
package TeldeVo;

public class ServerTimestampRequest extends ColumnTypeChecks implements ColumnSource {
    
    @Override
    public String getName() {
        return "";
    }
    
    @Override
    public void execute(ReportDefinition ctx) throws ReportException {
        initialize(ctx, false);
        int authType = ConnectionSettings.getAuthSchemeId(connection);
        // Registers wsse:Password under sensitiveurlparams in settings before those settings are
        // handed to HttpRequest.
        settings.put("sensitiveurlparams", "wsse:Password");
        HttpRequest httpPost = new HttpRequest(settings, PropertyParser.parseProperties(ctx));
        httpPost.setProperties(properties);
        httpPost.setContentType("text/xml");
        httpPost.setSoap(true);
        httpPost.setUrl(buildServiceBaseUrl("Human_Resources"));
        String wsVersion = getWsdlVersion();
        StringBuilder b = new StringBuilder();
        b.append("<soapenv:Envelope xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bsvc=\"urn:com.workday/bsvc\">\r\n");
        if (authType == 1) {
            b.append(buildSoapHeader(properties.get("user"), properties.get("password"), properties.get("Tenant")));
        } else {
            httpPost.setAuthorization("Bearer " + properties.get("oauthaccesstoken"));
        }
        b.append("  <soapenv:Body>\r\n");
        // The version attribute comes from getWsdlVersion.
        b.append("    <bsvc:Server_Timestamp_Get bsvc:version=\"");
        b.append(wsVersion);
        b.append("\"/>\r\n");
        b.append("  </soapenv:Body>\r\n");
        b.append("</soapenv:Envelope>\r\n");
        HttpExchange call = new HttpExchange(httpPost);
        call.setBody(b.toString());
        try {
            new ResponseReader().readString(call);
        } catch (java.io.IOException e) {
            throw SchemaException.wrap(e);
        }
    }
}
