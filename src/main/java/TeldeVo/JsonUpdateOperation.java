package TeldeVo;

public class JsonUpdateOperation extends WorkdayCollectionOperation implements CountCallback, ColumnSource {
  private boolean processingUserError = false;

  @Override
  public void a(ReportDefinition report) throws ReportException {
    b(report);

    QueryNode query = m.b();

    setupConnection(query);

    // A configured parentTable sends the update through the record handler instead of the JSON
    // request.
    boolean explicitTableColumnSpec = !StringUtils.I(s.a("other:parentTable"));

    if (explicitTableColumnSpec) {
      UpdateRecordHandler handler = new UpdateRecordHandler();
      handler.a(report, query, s, p);
      return;
    }

    ResourceQueryBuilder support = new ResourceQueryBuilder(provider, config, query, s, p);
    support.setTimeZone(l.a("PreferredDateFormats"));
    support.a();

    this.paramNames = support.getFilterColumns();
    this.paramValues = support.getFilterValues();

    JsonAwareSession session = new JsonAwareSession(report);
    session.a(this);
    session.a(support.n());
    session.a(false);

    session.f("/json");

    RestRequest req = createOAuthRequest(support.g());
    req.n("application/json");

    RestCall cmd = new RestCall(req, session);

    JsonBodyWriter writer = JsonBodyWriter.b();
    support.a(writer, writer.a());

    String body = writer.toString();
    cmd.b(body);

    try {
      cmd.b();
    } catch (ReportException ex) {
      // A 404 is always rethrown; other errors are handled and reported as zero affected rows.
      if (cmd.e().g() == 404) {
        throw ex;
      }

      handleSoapError(cmd, ex);
      // When the error is the processing-user case, no row is reported here because the retry
      // below reports it.
      if (!processingUserError) {
        report.b("@affectedrows", "0");
        report.f();
      }
    }

    // Without that error, the first call's outcome stands.
    if (!processingUserError)
      return;

    a(req, session, body);
  }

  /**
   * Retries once with the same body and returns nothing.
   */
  private void a(RestRequest request, JsonAwareSession session, String body) throws ReportException {
    //resend the request to the type=me endpoint
    request.aa(request.aP() + "?type=me");
    session.reset();
    RestCall cmd = new RestCall(request, session);
    cmd.b(body);

    try {
      cmd.b();
    } catch (ReportException ex) {
      if (cmd.e().g() == 404) {
        throw ex;
      }

      handleSoapError(cmd, ex);
      // A failed retry reports zero affected rows.
      k.b("@affectedrows", "0");
      k.f();
    }
  }

  @Override
  protected boolean isKnownError(JsonNavigator cache) throws ReportException {
    // The flag guards against a second retry, and the check applies only to
    // WorkersBusinessTitleChanges.
    if (!processingUserError && s.d().equals("WorkersBusinessTitleChanges")) {
      //if the given error message indicates that we can't update the current
      //worker as the processing user, then issue a request to the "type=me" user
      //so that we can recover.
      cache.h("/json/errors");
      int count = cache.c();
      // The error list is 1-based.
      for (int i = 1; i <= count; ++i) {
        cache.h("/json/errors/[" + i + "]");

        if (cache.j("./error")) {
          cache.h("./error");
          String msg = cache.j();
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
  public void a_(ReportDefinition report) throws ReportException {
    executeWithParameters();
  }

  @Override
  public String a() {
    return "";
  }
}
