package TeldeVo;

import java.util.ArrayList;

public class ReportIteratorRequest extends BaseTable {
    protected PageIterator pageIterator = null;

    protected WebRequest buildRequest(String url, boolean useXsd, ArrayList<String> fields) throws ReportException {
        WebRequest job = new WebRequest(this.state, this.settings.getHttpConfig());
        int authScheme = ConnectionSettings.getAuthSchemeId(this.settings);
        if (StringUtils.containsValue(ConnectionSettings.ALLOWED_CONNECTION_TYPES, authScheme)) {
            String token = this.state.get("token");
            if (StringUtils.isNullOrEmpty(token)) {
                throw SchemaException.create(ErrorBuilder
                        .message("No access token could be found. Please set InitiateOAuth=GETANDREFRESH or provide an OAuthAccessToken.")
                        .withCode(196611).build());
            }
            job.setAuthorization("Bearer " + token);
        } else {
            String username = this.settings.getProperty("user");
            String password = this.settings.getProperty("password");
            if (StringUtils.isNullOrEmpty(username) || StringUtils.isNullOrEmpty(password))
                throw SchemaException.create(ErrorBuilder
                        .message("AuthScheme=Basic but credentials were not provided. Please set both User and Password.")
                        .withCode(327683).build());
            job.setAuthScheme("Basic");
            job.setUser(username);
            job.setPassword(password);
        }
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

    protected void restoreIterator() throws ReportException {
        StateStore stateStore = (StateStore) this.context.getService("statestore");
        String str = PropertyParser.createIteratorId(this.context, this.state);
        this.state.set("iteratorid", str);
        IteratorState saved = (IteratorState) stateStore.get(str);
        if (saved != null)
            this.pageIterator = saved.iterator;
    }

    protected void startIterator(ColumnSource cs) throws ReportException {
        int pageSize = this.settings.getIntProperty("PageSize", 500);
        int timeout = StringUtils.parseInt(this.state.get("Timeout"), 60);
        this.pageIterator = this.context.createIterator(cs, this.state);
        this.pageIterator.setThreadCount(1);
        this.pageIterator.setTimeout(timeout);
        this.pageIterator.setBufferSize(pageSize * 5);
        StateStore stateStore = (StateStore) this.context.getService("statestore");
        IteratorState saved = new IteratorState(this.pageIterator);
        stateStore.put(this.state.get("iteratorid"), saved);
    }

    protected void fetchPage(int pageIndex) throws ReportException {
        PageProvider pageProvider = (PageProvider) this.context.getService("pageprovider");
        int pageSize = this.settings.getIntProperty("PageSize", 500);
        int finished = 0;
        for (int i = 0; i < pageSize && this.pageIterator.hasNext(); i++) {
            try {
                this.pageIterator.fetch(this.context);
                finished++;
            } catch (Exception ex) {
                ReportException disableEx = SchemaException.findDisabled(ex);
                ReportException recoverEx = SchemaException.findRecoverable(ex);
                if (disableEx == null && recoverEx == null)
                    throw ex;
                if (pageIndex == 0) {
                    closeIterator();
                    throw ex;
                }
                if (disableEx != null)
                    throw SchemaException.wrapDisabled(disableEx);
                throw SchemaException.wrapRecoverable(recoverEx);
            }
        }
        if (finished > 0)
            pageProvider.setNextPage("" + (pageIndex + 1));
    }

    protected void closeIterator() throws ReportException {
        this.pageIterator.close();
    }
}
