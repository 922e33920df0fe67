/*
 * Performs an insert, update or delete against a JSON resource. Tables with a parent-table
 * property go to UpdateRecordHandler; others get a URL, filter parameters and a JSON body from
 * ResourceQueryBuilder and send one OAuth request. Failures other than 404 go through
 * handleSoapError and report zero affected rows, except that a processing-user error on
 * WorkersBusinessTitleChanges, flagged in isKnownError, leads to one resend with ?type=me appended
 * to the URL.
 */
package TeldeVo;

public class JsonUpdateOperation extends WorkdayCollectionOperation implements CountCallback, ColumnSource {
  private boolean processingUserError = false;

  @Override
  public void execute(ReportDefinition report) throws ReportException {
    prepare(report);

    QueryNode query = this.query.getQuery();

    setupConnection(query);

    boolean explicitTableColumnSpec = !StringUtils.isEmpty(table.getProperty("other:parentTable"));

    if (explicitTableColumnSpec) {
      UpdateRecordHandler handler = new UpdateRecordHandler();
      handler.processUpdate(report, query, table, rows);
      return;
    }

    ResourceQueryBuilder support = new ResourceQueryBuilder(baseUrl, tenant, query, table, rows);
    support.setTimeZone(properties.get("PreferredDateFormats"));
    support.parse();

    // Filter columns and values are kept for executeWithParameters, which processRow runs when the
    // session calls back into this object.
    this.paramNames = support.getFilterColumns();
    this.paramValues = support.getFilterValues();

    JsonAwareSession session = new JsonAwareSession(report);
    session.setCallback(this);
    session.setMapping(support.getXPathMap());
    session.setIncludeRaw(false);

    session.setRepeatPath("/json");

    HttpRequest req = createOAuthRequest(support.getRequestUrl());
    req.setContentType("application/json");
    // The method of the write: POST to insert, the table's updateMethod to update, DELETE.
    req.setMethod(query instanceof InsertStatement ? "POST" : query instanceof DeleteStatement ? "DELETE"
      : StringUtils.ifEmpty(table.getProperty("other:updateMethod"), "PUT"));

    // The method is PUT when the table sets no updateMethod and the statement is neither an insert
    // nor a delete.
    RequestExecutor cmd = new RequestExecutor(req, session);

    PathBuilder writer = PathBuilder.create();
    support.writeColumns(writer, writer.getRoot());

    String body = writer.toString();
    cmd.setBody(body);

    try {
      cmd.execute();
    } catch (ReportException ex) {
      // A 404 is rethrown and is never retried or turned into a zero row count.
      if (cmd.getStatusCode() == 404) {
        throw ex;
      }

      handleSoapError(cmd, ex);
      // When the processing-user error was recognised, no zero-count row is written here, because
      // the request is resent below.
      if (!processingUserError) {
        report.setValue("@affectedrows", "0");
        report.commit();
      }
    }

    if (!processingUserError)
      return;

    // processingUserError is never cleared, so during the resend isKnownError skips its check and
    // the same error cannot start another resend.
    a(req, session, body);
  }

  /**
   * Resends the same body through the same session after reset, with ?type=me appended to the URL.
   * A non-404 failure here reports zero affected rows without any further check.
   */
  private void a(HttpRequest request, JsonAwareSession session, String body) throws ReportException {
    //resend the request to the type=me endpoint
    request.setUrl(request.getUrl() + "?type=me");
    session.reset();
    RequestExecutor cmd = new RequestExecutor(request, session);
    cmd.setBody(body);

    try {
      cmd.execute();
    } catch (ReportException ex) {
      if (cmd.getStatusCode() == 404) {
        throw ex;
      }

      handleSoapError(cmd, ex);
      rowWriter.setValue("@affectedrows", "0");
      rowWriter.commit();
    }
  }

  @Override
  protected boolean isKnownError(JsonNavigator cache) throws ReportException {
    if (!processingUserError && table.getName().equals("WorkersBusinessTitleChanges")) {
      //if the given error message indicates that we can't update the current
      //worker as the processing user, then issue a request to the "type=me" user
      //so that we can recover.
      cache.moveTo("/json/errors");
      int count = cache.getChildCount();
      // Error entries are numbered from 1 in the path and each is reached by an absolute path, so
      // the relative move to ./error does not disturb the next iteration.
      for (int i = 1; i <= count; ++i) {
        cache.moveTo("/json/errors/[" + i + "]");

        if (cache.exists("./error")) {
          cache.moveTo("./error");
          String msg = cache.getText();
          if (msg.contains("Worker submitted is the processing user.")) {
            processingUserError = true;
            return true;
          }
        }
      }
    }

    return super.isKnownError(cache);
  }

  @Override
  public void processRow(ReportDefinition report) throws ReportException {
    executeWithParameters();
  }

  @Override
  public String getName() {
    return "";
  }
}
