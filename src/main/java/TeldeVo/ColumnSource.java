package TeldeVo;

/**
 * An operation of the provider: it reads its input from the report and writes its rows to it.
 */
public interface ColumnSource
{
	/**
	 * Input and output both pass through the report; failures come as ReportException.
	 */
	void execute(ReportDefinition report) throws ReportException;

	String getName();
}
