package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Counts report rows to work out splits per data source; the counts are kept in splitCounts, keyed
 * by data source id.
 */
class SplitCounter implements CountCallback, SplitCallback {

    /**
     * Initializers
     */
    private String baseUrl;
    private ChannelLogger log;
    private String dataSourceId;
    public HashMap<String,Integer> splitCounts = new HashMap<String, Integer>();

    public SplitCounter(ChannelLogger log, String baseUrl) {
        this.log = log;
        this.baseUrl = baseUrl;
    }

    /**
     ** Set the dataSourceId for the counter to use.
     */
    public void setDataSourceId(ColumnDefinition row, String dataSourceId) throws ReportException {
        // Asks for a single field only (limit=1), so the request stays small.
        this.dataSourceId = dataSourceId;
        // construct the rest url for the fields request
        row.put("URL", this.baseUrl + "/dataSources/" + dataSourceId + "/fields?limit=1");
    }

    /**
     ** Read the split count from the settings
     */
    public void readSplits(ColumnDefinition sizes, String dataSourceId) throws ReportException {
        // A missing or non-numeric "splits" value is stored as 0.
        int splits = StringUtils.parseInt(sizes.get("splits"), 0);
        this.splitCounts.put(dataSourceId, splits);
    }

    /**
     ** {@inheritDoc}
     **
     ** Count the rows in a report for splitting
     */
    @Override
    public void execute(ReportDefinition report, ColumnDefinition readOnly) throws ReportException {
        // create a table of the total record counts by value
        ArrayList<String> totalRecord = new ArrayList<String>();
        totalRecord.add("/");

        Hashtable<String,String> totalRow = new Hashtable<String,String>();
        totalRow.put("/total", "@total");

        // update the report for only the total rows column
        JsonPostHandler post = new JsonPostHandler(report, readOnly, this);
        // The writer is set up to keep only the "/total" value, stored as "@total" in the report
        // state.
        post.configureWriter(totalRecord, totalRow, 1);

        // execute the post with the updated report
        try {
            // A failed count is logged as a warning and not rethrown, so computeSplits then sees
            // no total and works out 0 splits.
            post.execute();
        } catch (Exception ex) {
            this.log.log(2, LogLevel.WARN, StringUtils.format("Failed to count rows when determining splits for [{0}]", this.dataSourceId));
            this.log.logThrowable(2, LogLevel.WARN, ex);
        }
    }

    /**
     ** Compute the partition size for a datasource split
     */
    @Override
    public void processRow(ReportDefinition report) throws ReportException {
        // retrieve the total records
        String total = report.getState().get("@total");
        int rowCount = StringUtils.parseInt(total, 0);

        // compute the number of splits of 50 rows using the ceiling function
        int splits = (rowCount + 50 - 1) / 50;

        // update the report
        report.getState().setReadOnly(false);
        report.set("splits", "" + splits);
        report.finish();
    }

    /**
     ** Read the split count for the given data source id
     */
    @Override
    public void handleRow(ColumnDefinition row, Object key) throws ReportException {
        this.readSplits(row, (String)key);
    }

    /**
     ** Prepare the request for the given data source id
     */
    @Override
    public void prepareRow(ColumnDefinition row, Object key) throws ReportException {
        this.setDataSourceId(row, (String)key);
    }

}
