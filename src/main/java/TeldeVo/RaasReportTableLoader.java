/*
 * Lists RaaS reports as tables. execute fetches the report named by the CustomReportURL setting
 * and streams the response body through a UTF-8 decoder, whose chars go by onChars into an XML
 * mapper that pulls the mapped fields of each Report_Entry. processRow turns an entry into a
 * column definition keyed by its report URL. execute then commits one row per URL in sorted order,
 * each with a unique table name. A non-200 status makes onChunk collect the body as error text
 * instead of parsing it; that text, a stored failure or an empty result ends execute with an
 * exception.
 */
package TeldeVo;

import java.util.HashMap;
import java.util.Hashtable;

public class RaasReportTableLoader extends ReportIteratorRequest implements ResponseListener, CountCallback, ColumnSource, CharSink {

  /**
   * Non-null only after a non-200 status; from then on it collects the response body as error
   * text.
   */
  private ByteArrayBuilder textBuffer;

  /**
   * First error from running the request or parsing the body; once it is set, later chunks are
   * dropped.
   */
  private Exception failure;

  private ChunkedByteSink utf8Parser;

  private XmlResponseHandler xmlMapper;

  private String baseUrl2;

  private String tableName;

  /**
   * When true, report names go through simplifyName to form table names.
   */
  private boolean quoteNames;

  /**
   * Report URL to its column definition; a null value marks a URL produced by more than one entry.
   */
  private HashMap<String, ColumnDefinition> reportsByUrl;

  @Override
  public void execute(ReportDefinition containerTable) throws ReportException {
    initialize(containerTable, true);

    definition = containerTable;

    if (!PropertyParser.isEnabled(containerTable))
      return;

    quoteNames = ConnectionSettings.useSimpleNames(connection);
    String urlFilter = settings.get("CustomReportURL");
    baseUrl2 = getServiceUrl();

    // A CustomReportURL outside the service's base URL is rejected before any request is made.
    if (!urlFilter.startsWith(baseUrl2)) {
      ErrorBuilder mf = MessageFormatter.builder(
        "CustomReportURL does not look like a report. {0} must start with RaaS API URL {1}.",
        urlFilter, baseUrl2
      );
      throw ExceptionTranslator.translate(mf.build());
    }

    // An optional TableName limits the committed rows to the report with that name.
    tableName = containerTable.getProperty("TableName");
    HttpRequest rqStream = buildRequest(urlFilter, false, null);

    HttpExchange iterator = new HttpExchange(rqStream);
    iterator.setListener(this);

    // Decodes response bytes as UTF-8 and hands the chars to onChars.
    utf8Parser = new ChunkedByteSink(4096, "utf-8", null, this);
    xmlMapper = new XmlResponseHandler(containerTable);
    xmlMapper.setListener(this);

    // XML paths are mapped to the field names that processRow reads. It reads OwnerIDs and
    // OwnerTypes at the same index, pairing each owner ID with its type attribute.
    Hashtable fieldMap = new Hashtable();
    fieldMap.put("/Report_Data/Report_Entry/Report_Name", "Report");
    fieldMap.put("/Report_Data/Report_Entry/Web_Service_Namespace", "Namespace");
    fieldMap.put("/Report_Data/Report_Entry/Brief_Description", "BriefDesc");
    fieldMap.put("/Report_Data/Report_Entry/Report_Owner/ID", "OwnerIDs");
    fieldMap.put("/Report_Data/Report_Entry/Report_Owner/ID@type", "OwnerTypes");

    xmlMapper.setValueMap(fieldMap);
    xmlMapper.setPaths(java.util.Collections.singletonList("/Report_Data/Report_Entry"));
    reportsByUrl = new HashMap<String, ColumnDefinition>();

    // Parse errors are kept in failure by onChunk; the first one recorded wins.
    try {
      iterator.execute();

    } catch (Exception ex) {
      if (failure == null)
        failure = ex;

    } finally {
      iterator.close();
    }

    String errorMessage = null;

    if (textBuffer != null)
      errorMessage = textBuffer.decode();

    // Error text from a non-200 response takes precedence; a stored failure is wrapped together
    // with it rather than thrown alone.
    if (!StringUtils.isNullOrEmpty(errorMessage)) {
      if (failure != null)
        throw ExceptionTranslator.wrap(failure, new ServiceException(errorMessage));
      else
        throw ExceptionTranslator.translate(new ServiceException(errorMessage));
    }

    if (failure != null)
      throw ExceptionTranslator.translate((Throwable) failure);

    // Only an empty map fails here; a URL marked null still counts as a key.
    if (reportsByUrl.size() == 0)
      throw ExceptionTranslator.translate(MessageFormatter.builder("The CustomReportURL report does not list any valid RaaS reports. Please review the troubleshooting guide in the documentation.").withType(ServiceType.METADATA).build());

    HashMap tableNameSet = new HashMap();

    // Sorted keys give a fixed commit order, and with it a fixed result from uniqueName for
    // clashing names.
    for (String reportUrl : StringUtils.sortedKeys(reportsByUrl)) {
      ColumnDefinition row = reportsByUrl.get(reportUrl);

      if (row == null)
        continue;

      String newTableName = row.get("TableName");
      // The name is made unique before the TableName filter applies, so a report gets the same
      // name whether or not a filter is set.
      newTableName = ReportIteratorRequest.uniqueName(tableNameSet, newTableName);

      if (!StringUtils.isNullOrEmpty(tableName) && !StringUtils.equalsIgnoreCase(newTableName, tableName))
        continue;

      // The output row is cleared before each copy, so no value from the previous report carries
      // over.
      containerTable.getRow().reset(false);
      StringUtils.copyRow(row, containerTable.getRow(), false);
      containerTable.getRow().set("TableName", newTableName);
      containerTable.commit();
    }
  }

  @Override
  public String getName() {
    return null;

  }

  /**
   * For a nonzero code while error text is being collected, the collected text is replaced by
   * "[code] status", e.g. "[404] Not Found". With no error text pending the call does nothing. A
   * failure building the text is ignored.
   */
  @Override
  public void onCodeText(int code, String status) {
    if (code != 0) {
      if (textBuffer == null)
        return;

      textBuffer = new ByteArrayBuilder();

      try {
        textBuffer.appendString("[").appendString("" + code).appendString("] ").appendString(status);

      } catch (ErrorCodeException ex) {
      }
    }
  }

  @Override
  public void onChunk(int type, long total, int status, byte[] buf) {
    int offset = 0;
    int len = buf.length;
    // Once a failure is stored, the rest of the response is ignored.
    if (failure != null)
      return;

    if (textBuffer != null) {
      try {
        // The third argument is the end of the bytes appended.
        textBuffer.append(buf, offset, offset + len);

      } catch (ErrorCodeException ex) {
      }

      return;
    }

    // Decoder and parser errors are stored rather than thrown, because this callback declares no
    // checked exceptions.
    try {
      utf8Parser.write(buf, offset, len);

    } catch (Exception ex) {
      failure = ex;
    }
  }

  @Override
  public void onChars(char[] buf, int offset, int len) throws Exception {
    xmlMapper.write(buf, offset, len);

  }

  /**
   * Builds baseUrl2/owner/report, with reportName turned into a path segment. A name that does not
   * start with a letter or '_' gets the prefix "XMLNAME_"; letters, digits, '_', '-' and '.' are
   * kept, and every other char becomes '_'. E.g. "9 Sales Report" becomes
   * "XMLNAME_9_Sales_Report". reportName must be non-empty, which processRow checks.
   */
  private String buildReportUrl(String reportName, String ownerRef) {
    StringBuilder sb = new StringBuilder();
    char cp = reportName.charAt(0);

    if (cp != '_' && !Character.isLetter(cp))
      sb.append("XMLNAME_");

    for (int i = 0; i < reportName.length(); i +=1) {
      cp = reportName.charAt(i);
      boolean isAsciiSubset = Character.isLetterOrDigit(cp);

      // A non-ASCII letter or digit gives null, and processRow then skips the report.
      if (isAsciiSubset && cp > 127)
        return null;

      boolean isValidUrlSubset = isAsciiSubset || (cp == '_' || cp == '-' || cp == '.');

      if (isValidUrlSubset)
        sb.append(cp);
      else
        sb.append('_');
    }

    String reportPath = sb.toString();
    // Both parts are URL-encoded before they are joined to the base URL.
    String ownerPath = StringUtils.urlEncode(ownerRef);
    reportPath = StringUtils.urlEncode(reportPath);
    reportPath = baseUrl2 + "/" + ownerPath + "/" + reportPath;
    return reportPath;
  }

  /**
   * Reads the fields mapped in execute from containerTable's current row. An entry is kept only
   * with a namespace, a report name and an owner of type System_User_ID, and only if a URL can be
   * built for it.
   */
  @Override
  public void processRow(ReportDefinition containerTable) throws ReportException {
    ColumnDefinition data = containerTable.getRow();
    String namespace = data.get("Namespace");

    if (StringUtils.isNullOrEmpty(namespace))
      return;

    String reportName = data.get("Report");

    if (StringUtils.isNullOrEmpty(reportName))
      return;

    String ownerRef = null;

    // The first owner whose type is System_User_ID, matched in any case, supplies the owner ID.
    for (int i = 0; i < data.count("OwnerIDs"); i +=1) {
      String owner = data.getAt("OwnerTypes", i);

      if (StringUtils.equalsIgnoreCase(owner, "System_User_ID")) {
        ownerRef = data.getAt("OwnerIDs", i);
        break;
      }
    }

    if (StringUtils.isNullOrEmpty(ownerRef))
      return;

    String reportUrl = buildReportUrl(reportName, ownerRef);

    if (StringUtils.isNullOrEmpty(reportUrl))
      return;

    // a URL listed more than once is marked ambiguous and skipped later
    if (reportsByUrl.containsKey(reportUrl)) {
      // The null entry keeps this URL out of the final table list.
      reportsByUrl.put(reportUrl, null);
      return;
    }

    String defaultCaption = "This report did not provide a description";
    String description = StringUtils.ifEmpty(data.get("BriefDesc"), defaultCaption);
    // definition is set by execute, so this depends on execute having started.
    ColumnDefinition output = definition.createColumn();
    String reportTable = reportName;

    if (quoteNames)
      reportTable = StringUtils.simplifyName(reportTable);

    output.set("TableName", reportTable);
    output.set("other:ReportURL", reportUrl);
    output.set("other:ReportURN", namespace);
    output.set("Description", description);
    // The catalog comes from the connection; every report table is placed in the Reports schema
    // and marked as not standard.
    output.set("BaseCatalogName", connection.getCatalog());
    output.set("BaseSchemaName", "Reports");
    output.set("IsStandardTable", "false");

    reportsByUrl.put(reportUrl, output);
  }

  /**
   * This and the other empty callbacks in this class ignore their events.
   */
  @Override
  public void onCodeAt(int reserved, String message) {
    return;

  }

  @Override
  public void onNamedIntText(String message, int code, String value) {
    return;

  }

  @Override
  public void onIndexedText(int reserved, String data) {
    return;

  }

  @Override
  public void onHeader(String reserved1, String reserved2) {
    return;

  }

  @Override
  public void onFlagged(String value, boolean[] abort) {
    return;

  }

  @Override
  public void onRecord(String reserved1, String reserved2, String value, String type, String fileName, boolean missing) {
    return;

  }

  @Override
  public void onMessage(byte[] attachment, String checksum, String mimeType, String equals, boolean[] exists) {
    return;

  }

  @Override
  public void onText(String value) {
    return;

  }

  @Override
  public void onCode(int elapsedTimeMs) {
    return;

  }

  @Override
  public void onIndex(int timeoutMs) {
    return;

  }

  @Override
  public void onError(String reserved, int buffered, String method) {
    // Any status but 200 sends the body into the error text instead of the parser.
    if (buffered != 200)
      textBuffer = new ByteArrayBuilder();
  }

  @Override
  public void onTriple(int reserved, String reserved1, String reserved2) {
    return;
  }
}
