/*
 * Sends a SOAP request and stores the outcome in the record's FaultCode, FaultString and Response
 * fields. execute wraps the Request parameter in an envelope and posts it to the URL built from
 * the Service parameter. It authenticates with a WS-Security header when the auth scheme id is 1
 * and with a bearer token otherwise. On failure, a SOAP fault code or string found in the response
 * text is recorded instead, and the exception is rethrown when neither exists.
 */
package TeldeVo;

public class WorkdaySoapClient extends ColumnTypeChecks implements ColumnSource {

  /**
   * No WSDL source kind.
   */
  @Override
  public String getName() {
    return "";
  }

  /**
   * Sets all three output fields, passing null for the unused ones, and then calls finish on the
   * record.
   */
  public void writeSoapFault(ReportDefinition record, String faultCode, String faultString,
                                String body) throws ReportException {
    record.put("FaultCode", faultCode);
    record.put("FaultString", faultString);
    record.put("Response", body);
    record.finish();
  }

  @Override
  public void execute(ReportDefinition record) throws ReportException {
    initialize(record, false);

    ColumnDefinition connSettings = settings;
    int schemeUserPass = ConnectionSettings.getAuthSchemeId(connection);

    StringBuilder requestString = new StringBuilder();
    requestString.append("<soapenv:Envelope xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" " +
            "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "xmlns:bsvc=\"urn:com.workday/bsvc\">\r\n");
    // Scheme 1 sends user and password in a WS-Security header
    if (schemeUserPass == 1) {
      requestString.append(buildSoapHeader(connSettings.get("user"),
              connSettings.get("password"),
              connSettings.get("Tenant")));
    }
    requestString.append("  <soapenv:Body>\r\n");
    requestString.append(record.getParameter("Request")).append("\r\n");
    requestString.append("  </soapenv:Body>\r\n");
    requestString.append("</soapenv:Envelope>\r\n");

    settings.set("sensitiveurlparams", "wsse:Password");

    // Set up a standard HTTP configuration.
    HttpRequest request = new HttpRequest(settings, PropertyParser.parseProperties(record));
    request.setContentType("text/xml");
    request.setChunked(true);
    if (schemeUserPass != 1) {
      String oauthtoken = connSettings.get("oauthaccesstoken");
      request.setAuthorization("Bearer " + oauthtoken);
    }
    request.setUrl(buildServiceBaseUrl(record.getParameter("Service")));

    HttpExchange exchange = new HttpExchange(request);
    exchange.setBody(requestString.toString());
    ResponseReader transport = new ResponseReader();
    ForwardingConnection xml = new ForwardingConnection();

    try {
      xml.setPath(transport.readString(exchange));
      String resp = null;
      // resp stays null unless env:Body and the element named by getIndexName(0) are both found; a
      // null resp still yields a record with all three fields null.
      if (xml.isKeyword("env:Body")) {
        xml.setCatalog("env:Body");
        if (xml.isKeyword(xml.getIndexName(0))) {
          xml.setCatalog(xml.getIndexName(0));
          resp = xml.getTableType();
        }
      }

      writeSoapFault(record, null, null, resp);
    } catch (Exception e) {
      String bodyText = transport.getResponseText();
      // With no response text there is nothing to search for a fault, so the original exception is
      // translated and thrown.
      if (StringUtils.isBlank(bodyText)) {
        throw SchemaException.translate(e);
      } else {
        xml.setPath(bodyText);
        String faultcode = null;
        String faultstring = null;
        if (xml.isKeyword("SOAP-ENV:Body/SOAP-ENV:Fault/faultcode")) {
          xml.setCatalog("SOAP-ENV:Body/SOAP-ENV:Fault/faultcode");
          faultcode = xml.getOwner();
          // The parser is finished and reloaded with the full body, so the faultstring path is
          // looked up on a freshly loaded body.
          xml.finish();
          xml.setPath(bodyText);
        }
        if (xml.isKeyword("SOAP-ENV:Body/SOAP-ENV:Fault/faultstring")) {
          xml.setCatalog("SOAP-ENV:Body/SOAP-ENV:Fault/faultstring");
          faultstring = xml.getOwner();
        }

        if (faultcode == null && faultstring == null) {
          throw SchemaException.translate(e);
        }
        writeSoapFault(record, faultcode, faultstring, null);
      }
    }
  }


}
