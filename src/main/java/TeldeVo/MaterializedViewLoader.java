package TeldeVo;

/**
 * Reads the rows of a materialized view for a query of it, at most limit rows (0 for all).
 */
interface MaterializedViewLoader
{
	/**
	 * A limit of 0 reads every row; query is the statement the rows are read for.
	 */
	IndexedColumnSet load(int limit, String view, SqlStatement query) throws Exception;
}
