package TeldeVo;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Builds one table row per RaaS report listed by the report at the CustomReportURL setting, each
 * keyed by its derived report URL.
 */
public class RaasReportTableLoader extends ReportIteratorRequest implements TransferListener, CountCallback, ColumnSource, RowListener {

  private TextBuffer textBuffer;

  private Exception failure;

  private Utf8XmlParser utf8Parser;

  private XmlMapper xmlMapper;

  private String baseUrl2;

  private String tableName;

  private boolean quoteNames;

  private HashMap<String, MetadataRow> reportsByUrl;

  @Override
  public void load(ReportDefinition containerTable) throws ReportException {
    prepare(containerTable);

    definition = containerTable;

    // Tables the property parser does not accept are left untouched.
    if (!PropertyParser.isApplicable(containerTable))
      return;

    quoteNames = ConnectionSettings.useSimpleNames(settings);
    String urlFilter = settings.getSetting("CustomReportURL");
    baseUrl2 = getBaseUrl();

    // The listing URL must sit under the RaaS base URL, because report URLs are rebuilt from that
    // base.
    if (!urlFilter.startsWith(baseUrl2)) {
      MessageFormatter mf = MessageFormatter.format(
        "CustomReportURL does not look like a report. {0} must start with RaaS API URL {1}.",
        urlFilter, baseUrl2
      );
      throw ExceptionTranslator.translate(mf.build());
    }

    tableName = containerTable.getProperty("TableName");
    ReportRequest rqStream = buildRequest(urlFilter, false, null);

    ReportIterator iterator = new ReportIterator(rqStream);
    iterator.setListener(this);

    utf8Parser = new Utf8XmlParser("utf-8", this);
    xmlMapper = new XmlMapper(containerTable);
    xmlMapper.setListener(this);

    // Maps listing XML paths to row fields; owner IDs and their type attributes are read in
    // parallel by index in onRow.
    Hashtable fieldMap = new Hashtable();
    fieldMap.put("/Report_Data/Report_Entry/Report_Name", "Report");
    fieldMap.put("/Report_Data/Report_Entry/Web_Service_Namespace", "Namespace");
    fieldMap.put("/Report_Data/Report_Entry/Brief_Description", "BriefDesc");
    fieldMap.put("/Report_Data/Report_Entry/Report_Owner/ID", "OwnerIDs");
    fieldMap.put("/Report_Data/Report_Entry/Report_Owner/ID@type", "OwnerTypes");

    xmlMapper.setFieldMap(fieldMap);
    xmlMapper.setStrict(false);
    xmlMapper.setRowPath("/Report_Data/Report_Entry");
    reportsByUrl = new HashMap<String, MetadataRow>();

    // Parse errors are kept in failure by onData; the first one recorded wins.
    try {
      iterator.run();

    } catch (Exception ex) {
      if (failure == null)
        failure = ex;

    } finally {
      iterator.close();
    }

    String errorMessage = null;

    // Once textBuffer exists the response body goes into it rather than the parser, and is
    // reported as the error text.
    if (textBuffer != null)
      errorMessage = textBuffer.text();

    if (!StringUtils.isNullOrEmpty(errorMessage)) {
      if (failure != null)
        throw ExceptionTranslator.translateWithCause(failure, new ServiceException(errorMessage));
      else
        throw ExceptionTranslator.translate(new ServiceException(errorMessage));
    }

    if (failure != null)
      throw ExceptionTranslator.translateThrowable((Throwable) failure);

    // Also true when every listed report was skipped for missing namespace, name, owner or a bad
    // name.
    if (reportsByUrl.size() == 0)
      throw ExceptionTranslator.translate(MessageFormatter.of("The CustomReportURL report does not list any valid RaaS reports. Please review the troubleshooting guide in the documentation.").withType(ServiceType.METADATA).build());

    // Entries are visited in sorted URL order so uniqueName assigns suffixes for duplicate table
    // names the same way on every run.
    HashMap tableNameSet = new HashMap();

    for (String reportUrl : StringUtils.sortedKeys(reportsByUrl, true)) {
      MetadataRow row = reportsByUrl.get(reportUrl);

      // Null entries are URLs seen more than once and are dropped.
      if (row == null)
        continue;

      String newTableName = row.get("TableName");
      newTableName = ReportIteratorRequest.uniqueName(tableNameSet, newTableName);

      // With a TableName property set, only the report with that name (after uniquing) is emitted.
      if (!StringUtils.isNullOrEmpty(tableName) && !StringUtils.equalsIgnoreCase(newTableName, tableName))
        continue;

      containerTable.getRow().reset(false);
      StringUtils.copyRow(row, containerTable.getRow(), false);
      containerTable.setProperty("TableName", newTableName);
      containerTable.flushRow();
    }
  }

  @Override
  public String getDescription() {
    return null;

  }

  @Override
  public void onStatus(int code, String status) {
    // textBuffer is created only when it already exists, so a nonzero status alone never starts
    // error capture.
    if (code != 0) {
      if (textBuffer == null)
        return;

      textBuffer = new TextBuffer();

      try {
        textBuffer.append("[").append("" + code).append("] ").append(status);

      } catch (ReportException ex) {
      }
    }
  }

  @Override
  public void onData(int type, byte[] buf, int offset, int len) {
    if (failure != null)
      return;

    if (textBuffer != null) {
      try {
        // Passes offset + len where a length might be expected; the callee decides how it is read.
        textBuffer.appendBytes(buf, offset, offset + len);

      } catch (ReportException ex) {
      }

      return;
    }

    try {
      utf8Parser.feed(buf, offset, len);

    } catch (Exception ex) {
      failure = ex;
    }
  }

  @Override
  public void onCharacters(char[] buf, int offset, int len) throws Exception {
    xmlMapper.characters(buf, offset, len);

  }

  /**
   * Builds base/owner/name, replacing every character outside letters, digits, '_', '-' and '.'
   * with '_'. Example: "Pay Run" becomes "Pay_Run". Returns null if any letter or digit is above
   * 127, so that report is skipped. Assumes reportName is not empty.
   */
  private String buildReportUrl(String reportName, String ownerRef) {
    StringBuilder sb = new StringBuilder();
    char cp = reportName.charAt(0);

    // Names starting with neither '_' nor a letter get an XMLNAME_ prefix, e.g. "1Q" becomes
    // "XMLNAME_1Q".
    if (cp != '_' && !Character.isLetter(cp))
      sb.append("XMLNAME_");

    for (int i = 0; i < reportName.length(); i +=1) {
      cp = reportName.charAt(i);
      boolean isAsciiSubset = Character.isLetterOrDigit(cp);

      if (isAsciiSubset && cp > 127)
        return null;

      boolean isValidUrlSubset = isAsciiSubset || (cp == '_' || cp == '-' || cp == '.');

      if (isValidUrlSubset)
        sb.append(cp);
      else
        sb.append('_');
    }

    String reportPath = sb.toString();
    String ownerPath = StringUtils.encodePathSegment(ownerRef);
    reportPath = StringUtils.encodePathSegment(reportPath);
    reportPath = baseUrl2 + "/" + ownerPath + "/" + reportPath;
    return reportPath;
  }

  @Override
  public void onRow(ReportDefinition containerTable) throws ReportException {
    MetadataRow data = containerTable.getRow();
    String namespace = data.get("Namespace");

    if (StringUtils.isNullOrEmpty(namespace))
      return;

    String reportName = data.get("Report");

    if (StringUtils.isNullOrEmpty(reportName))
      return;

    String ownerRef = null;

    // Uses the first owner whose type is System_User_ID; reports with no such owner are skipped.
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
      // The row already added through addRow stays, but the null entry keeps this URL out of the
      // final table list.
      reportsByUrl.put(reportUrl, null);
      return;
    }

    String defaultCaption = "This report did not provide a description";
    String description = StringUtils.defaultIfEmpty(data.get("BriefDesc"), defaultCaption);
    MetadataRow output = definition.newRow();
    String reportTable = reportName;

    if (quoteNames)
      reportTable = StringUtils.simplifyName(reportTable);

    output.set("TableName", reportTable);
    output.set("other:ReportURL", reportUrl);
    output.set("other:ReportURN", namespace);
    output.set("Description", description);
    output.set("BaseCatalogName", settings.getCatalogName());
    output.set("BaseSchemaName", "Reports");
    output.set("IsStandardTable", "false");
    addRow(output);

    reportsByUrl.put(reportUrl, output);
  }

  @Override
  public void onEvent(int reserved, String message) {
    return;

  }

  @Override
  public void onNamedEvent(String message, int code, String value) {
    return;

  }

  @Override
  public void onValue(int reserved, String data) {
    return;

  }

  @Override
  public void onProperty(String reserved1, String reserved2) {
    return;

  }

  @Override
  public void onFlags(String value, boolean[] abort) {
    return;

  }

  @Override
  public void onDetail(String reserved1, String reserved2, String value, String type, String fileName, boolean missing) {
    return;

  }

  @Override
  public void onBinary(byte[] attachment, String checksum, String mimeType, String equals, boolean[] exists) {
    return;

  }

  @Override
  public void onMessage(String value) {
    return;

  }

  @Override
  public void onCount(int elapsedTimeMs) {
    return;

  }

  @Override
  public void onSize(int timeoutMs) {
    return;

  }

  @Override
  public void onNamedStatus(String reserved, int buffered, String method) {
    return;
  }
}
