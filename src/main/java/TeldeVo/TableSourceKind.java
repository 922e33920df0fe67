package TeldeVo;

/**
 * The kinds of FROM entries: a table, a table joined to another, a parenthesized join, a derived
 * table, a table function, a pivot.
 */
public enum TableSourceKind
{
	SimpleTable,
	JoinPart,
	NestedJoin,
	NestedQuery,
	/**
	 * A table-valued function called in FROM.
	 */
	TVF,
	Pivot
}
