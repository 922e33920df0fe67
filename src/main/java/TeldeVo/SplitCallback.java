package TeldeVo;

/**
 * One request of a batch that ParallelRequestRunner sends: prepareRow fills the request for a
 * key, execute sends it into a report of its own, and handleRow receives each row that report
 * committed.
 */
public interface SplitCallback
{
	/**
	 * For each key, the order is prepareRow, then execute, then handleRow for each row that
	 * request's report committed.
	 */
	void prepareRow(ColumnDefinition request, Object key) throws ReportException;

	void execute(ReportDefinition report, ColumnDefinition request) throws ReportException;

	void handleRow(ColumnDefinition row, Object key) throws ReportException;
}
