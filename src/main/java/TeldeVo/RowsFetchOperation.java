package TeldeVo;

/**
 * For restart queries, retrieve a group of rows at a time. <p>
 * 
 * When the &quot;rows@next&quot; value holds a row count, that many
 * more rows are fetched while the iterator has more; otherwise a new
 * ReportView is set and a fetch with a count of 0 is done.
 */
public class RowsFetchOperation extends ReportIteratorRequest implements ColumnSource {

    public RowsFetchOperation() {
        super();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void execute(ReportDefinition resultView) throws ReportException {
        restoreIterator(resultView);
        closeIterator();
        String iteratorValue = resultView.getValue("rows@next");
        if (!StringUtils.isNullOrEmpty(iteratorValue)) {
            // A value that is not a number gives a page size of 0.
            int pageSize = StringUtils.toInt(iteratorValue, 0);
            if (pageIterator.hasNext()) {
                fetchPage(pageSize);
            } else {
                finish();
            }
        } else {
            // Without rows@next, the fetch starts over on a fresh view with a count of 0.
            setView(new ReportView());
            fetchPage(0);
        }
    }
}
