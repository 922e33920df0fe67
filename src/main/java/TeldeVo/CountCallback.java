package TeldeVo;

/**
 * Receives each row that a response reader puts in the report's current row.
 */
public interface CountCallback
{
	/**
	 * Called once per row, while that row is the report's current row.
	 */
	void processRow(ReportDefinition report) throws ReportException;
}
