package TeldeVo;

/**
 * How the client pages a statement (PagedResult): the rows a page asks for, the offset and limit
 * of the statement, whether the first pages are asked for at once, and whether CUSTOM: commands
 * go to the table.
 */
public interface PageInfo
{
	/**
	 * Only allowsCustomCommands may throw.
	 */
	int getPageSize();

	int getOffset();

	int getLimit();

	boolean isAutoPaging();

	boolean allowsCustomCommands() throws ReportException;
}
