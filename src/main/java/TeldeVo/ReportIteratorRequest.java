/*
 * Builds authorized requests for the custom report service and reads its rows page by page through
 * a PageIterator kept in the definition's StateStore. restoreIterator must run first: it computes
 * the iterator id, records it in the settings and reloads any saved iterator. startIterator stores
 * a new iterator under that id. fetchPage pulls up to PageSize rows and registers the next page,
 * and finish closes the iterator and removes it from the store.
 */
package TeldeVo;

import java.util.ArrayList;

public class ReportIteratorRequest extends BaseTable {
    protected PageIterator pageIterator = null;

    protected HttpRequest buildRequest(String url, boolean useXsd, ArrayList<String> fields) throws ReportException {
        HttpRequest job = new HttpRequest(this.settings, null);
        int authScheme = ConnectionSettings.getAuthSchemeId(this.connection);
        // Auth schemes listed in ALLOWED_CONNECTION_TYPES send the stored token as a Bearer
        // header; any other scheme uses Basic with User and Password.
        if (StringUtils.contains(ConnectionSettings.ALLOWED_CONNECTION_TYPES, authScheme)) {
            String token = this.settings.get("token");
            if (StringUtils.isNullOrEmpty(token)) {
                throw SchemaException.create(ErrorBuilder
                        .create("No access token could be found. Please set InitiateOAuth=GETANDREFRESH or provide an OAuthAccessToken.")
                        .withCode(196611).build());
            }
            job.setAuthorization("Bearer " + token);
        } else {
            String username = this.settings.getProperty("user");
            String password = this.settings.getProperty("password");
            if (StringUtils.isNullOrEmpty(username) || StringUtils.isNullOrEmpty(password))
                throw SchemaException.create(ErrorBuilder
                        .create("AuthScheme=Basic but credentials were not provided. Please set both User and Password.")
                        .withCode(327683).build());
            // For User "a" and Password "b" the header is "Basic YTpi", the Base64 of "a:b" in
            // UTF-8.
            job.setAuthorization("Basic " + java.util.Base64.getEncoder().encodeToString((username + ":" + password).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        // ?xsd takes precedence over fields. Otherwise fields are appended as given, without
        // encoding, so ["a=1", "b=2"] gives url?a=1&b=2.
        if (useXsd) {
            job.setUrl(url + "?xsd");
        } else if (fields == null || fields.size() == 0) {
            job.setUrl(url);
        } else {
            StringBuilder sbUrl = new StringBuilder(url);
            sbUrl.append("?");
            int i = 0;
            for (String field : fields) {
                if (i > 0)
                    sbUrl.append("&");
                i++;
                sbUrl.append(field);
            }
            job.setUrl(sbUrl.toString());
        }
        return job;
    }

    protected String getServiceUrl() {
        return this.baseUrl + "/ccx/service/customreport2/" + this.tenant;
    }

    protected void restoreIterator(ReportDefinition context) throws ReportException {
        initialize(context, false);
        StateStore stateStore = (StateStore) this.definition.getAttribute("statestore");
        String str = PropertyParser.createIteratorId(this.definition, this.settings);
        this.settings.set("iteratorid", str);
        IteratorState saved = (IteratorState) stateStore.get(str);
        // If nothing is stored under the id, the iterator field is left unchanged.
        if (saved != null)
            this.pageIterator = saved.iterator;
    }

    protected void startIterator(ColumnSource cs) throws ReportException {
        int pageSize = this.settings.getInt("PageSize", 500);
        int timeout = StringUtils.parseInt(this.settings.get("Timeout"), 60);
        this.pageIterator = new PageIterator(cs, this.definition);
        this.pageIterator.setThreadCount(1);
        this.pageIterator.setTimeout(timeout);
        // The buffer holds five pages, so the default PageSize of 500 gives 2500. Timeout falls
        // back to 60 when it is missing or not a number.
        this.pageIterator.setBufferSize(pageSize * 5);
        StateStore stateStore = (StateStore) this.definition.getAttribute("statestore");
        IteratorState saved = new IteratorState(this.pageIterator);
        // The iterator is stored under the id that restoreIterator set, so later page requests
        // find the same one.
        stateStore.put(this.settings.get("iteratorid"), saved);
    }

    /** Reads the rows of the view through a new iterator, kept for the later pages. */
    protected void setView(ColumnSource view) throws ReportException {
        startIterator(view);
    }

    protected void fetchPage(int pageIndex) throws ReportException {
        PageProvider pageProvider = (PageProvider) this.definition.getAttribute("pageprovider");
        int pageSize = this.settings.getInt("PageSize", 500);
        int finished = 0;
        for (int i = 0; i < pageSize && this.pageIterator.hasNext(); i++) {
            try {
                this.pageIterator.fetch(this.definition);
                finished++;
            } catch (Exception ex) {
                ReportException disableEx = SchemaException.findDisabled(ex);
                ReportException recoverEx = SchemaException.findRecoverable(ex);
                if (disableEx == null && recoverEx == null)
                    throw ex;
                // Only a disabled or recoverable failure gets past this point. On the first page
                // the iterator is closed and the original error is rethrown; on later pages the
                // error is wrapped, with the disabled one preferred.
                if (pageIndex == 0) {
                    closeIterator();
                    throw ex;
                }
                if (disableEx != null)
                    throw SchemaException.wrap(disableEx);
                throw SchemaException.wrap(recoverEx);
            }
        }
        // The next page is registered whenever this call fetched at least one row, even if it
        // fetched fewer than PageSize; pageIndex 0 adds page "1".
        if (finished > 0)
            pageProvider.addPage("" + (pageIndex + 1));
    }

    protected void closeIterator() throws ReportException {
        this.pageIterator.close();
    }

    /** Ends the paging of the query: its iterator is closed and no longer kept. */
    protected void finish() throws ReportException {
        closeIterator();
        ((StateStore) this.definition.getAttribute("statestore")).remove(this.settings.get("iteratorid"));
    }
}
