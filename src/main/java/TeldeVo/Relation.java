package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows with the columns that describe them: a table that was read, a derived table, or the join
 * of several.
 */
public class Relation
{
	final List<BoundColumn> columns;
	final List<Object[]> rows;

	public Relation(List<BoundColumn> columns, List<Object[]> rows)
	{
		this.columns = columns;
		this.rows = rows;
	}

	/**
	 * One row with no columns: what a SELECT without FROM reads.
	 */
	public static Relation single()
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		// One empty row rather than none, so the select list is evaluated once.
		rows.add(new Object[0]);
		return new Relation(new ArrayList<BoundColumn>(), rows);
	}
}
