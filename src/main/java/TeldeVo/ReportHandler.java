package TeldeVo;

/**
 * Finishes a row of a table operation before it is written: WorkdayDataSource merges each
 * descriptor with its id.
 */
public interface ReportHandler
{
	/**
	 * Changes the row in place.
	 */
	void mergeIdColumns(ColumnDefinition row) throws ReportException;
}
