package TeldeVo;

import java.util.Iterator;
import java.util.List;

/**
 * Reads the rows of one table for the SQL engine; a connection's provider implements it.
 */
public interface TableScanner
{
	/**
	 * Runs a SELECT of one table that the engine built from a statement. Its select list names the
	 * columns the statement needs (or is *), its WHERE holds the conditions that concern this table
	 * alone, and ORDER BY, LIMIT and OFFSET are set only when the statement is a plain query of this
	 * one table. The source may leave any of these out: the engine applies WHERE, ORDER BY, LIMIT
	 * and OFFSET again to the rows that come back.
	 *
	 * @return the rows, each holding one value per column of the table as DataSourceProvider.getColumns
	 *         lists them, in that order: the text the source gave, or null.
	 */
	Iterator<String[]> scan(SqlStatement query) throws Exception;

	/**
	 * Runs an INSERT (of one row of values), UPDATE or DELETE of one table that the engine built
	 * from a statement, its values and conditions literals.
	 *
	 * @return the rows the source answers with: @affectedrows tells how many rows changed, and Id
	 *         the id of an inserted row.
	 */
	List<ColumnDefinition> update(SqlStatement statement) throws Exception;
}
