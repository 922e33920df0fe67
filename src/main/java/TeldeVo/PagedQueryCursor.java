package TeldeVo;

import java.util.Hashtable;
import java.util.List;

public class PagedQueryCursor implements ResultSource {
    public PagedQueryCursor(ConnectionHandle querySource, ColumnDefinition settings, ReportDefinition cntxt, Hashtable userdata, ConnectionState cstate, ResultMetadata result, Object metalock, int batch) throws ReportException {
        this.settings = settings;

        this.pageSource = new PagedFetch(querySource, settings, cntxt, userdata, cstate, result, metalock, batch);
        // The pages the source reads wait in its buffer (at most PageBufferMaxPages, 5 unless set).
        this.pageBuffer = pageSource.getPageBuffer();
        this.firstFetch = true;

        pageSource.startFetching();

        this.options = result;
        this.startTime = System.currentTimeMillis();

        String timeout = settings.get("Timeout");
        if (!StringUtils.isEmpty(timeout)) {
            // Timeout is given in seconds; zero, negative or unparseable values mean no timeout
            // (-1).
            timeoutMillis = StringUtils.toInt(timeout, -1) * 1000;
            if (timeoutMillis <= 0) {
                timeoutMillis = -1;
            }
        }

        // The buffer is published on the report so others can reach it.
        cntxt.setAttribute("QueryPageBuffer", pageBuffer);
    }

    /**
     * Fetches the current page, or null if the last fetch returned no page.
     *
     * @return the current page of rows.
     */
    @Override
    public ResultCursor fetchCursor() throws ReportException {
        return currentPage;
    }

    /**
     * Opens the result set for access. This delegates down to the underlying page source
     * and then resets the page buffer.
     *
     * @throws Exception if an error occurs.
     */
    @Override
    public void open() throws Exception {
        pageSource.open();
        pageBuffer.reset();

    }

    /**
     * Fetches the next page from the buffer, waiting up to the timeout for it.
     *
     * @return true if a page was retrieved, or false if otherwise.
     * @throws Exception if an error occurs.
     */
    @Override
    public boolean hasNext() throws Exception {
        long started = System.currentTimeMillis();

        while (!pageBuffer.hasPage()) {
            // The first pass always goes on, so the source is asked once even before it reports
            // more pages.
            if (firstFetch || pageSource.hasNext()) {
                firstFetch = false;
            } else {
                return false;    // no more pages
            }

            // the returned columns are not used here
            pageSource.getColumns();
        }

        // Null when the rows have ended, or when no page arrives in time.
        currentPage = pageBuffer.poll(timeoutMillis);

        if (currentPage != null) {
            this.rowsReturned += (long) currentPage.getRowCount();

            logPageStats(getStatement(), currentPage.getRowCount(), started);

            return true;
        }

        // A fetch that failed ends with its error rather than as the end of the rows.
        Exception fetchError = pageSource.getFetchError();
        if (fetchError != null) {
            throw fetchError;
        }

        // A page that did not arrive in time (the rows have not ended) is a timeout error.
        if (pageBuffer.hasPage()) {
            throw ErrorFactory.create(ServiceType.HTTP, "The request timed out after {0} seconds.", timeoutMillis / 1000);
        }

        return false;
    }

    /**
     * Closes the page buffer and stops the page source.
     *
     * @throws Exception if an error occurs.
     */
    @Override
    public void close() throws Exception {
        pageBuffer.close();
        pageSource.close();
    }

    /**
     * The generated statement for the query (if applicable), or null if not applicable.
     *
     * @return the generated query statement.
     * @throws Exception if an error occurs.
     */
    @Override
    public String getStatement() throws Exception {
        return pageSource.getStatement();
    }

    /**
     * Returns the columns from the query.
     *
     * @return the columns output by the query.
     * @throws Exception if an error occurs.
     */
    @Override
    public List<ColumnDefinition> getColumns() throws Exception {
        return pageSource.getColumns();
    }

    /**
     * Returns the primary keys from the query.
     *
     * @return the primary keys output by the query.
     * @throws Exception if an error occurs.
     */
    @Override
    public List<ColumnDefinition> getPrimaryKeys() throws Exception {
        return pageSource.getPrimaryKeys();
    }

    /**
     * Returns additional metadata from the query.
     *
     * @return the query metadata.
     * @throws Exception if an error occurs.
     */
    @Override
    public PromptMetadata getMetadata() throws Exception {
        return pageSource.getMetadata();
    }

    /**
     * Returns the error associated with the result set.
     *
     * @return the error or null.
     */
    @Override
    public Exception getError() {
        return pageSource.getError();
    }

    private void logPageStats(String statement, int rows, long started) {
        PropertyParser.record(settings, statement, rows, started);
    }

    private ColumnDefinition settings;
    private PagedFetch pageSource;
    private PageBuffer pageBuffer;

    private int timeoutMillis = -1;
    private boolean firstFetch;
    private ResultMetadata options;

    private ResultCursor currentPage;
    private long rowsReturned;
    private long startTime;
}
