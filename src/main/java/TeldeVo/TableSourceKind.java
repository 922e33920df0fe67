package TeldeVo;

/**
 * The kinds of FROM entries: a table, a table joined to another, a parenthesized join, a derived
 * table.
 */
public enum TableSourceKind
{
	SimpleTable,
	JoinPart,
	NestedJoin,
	NestedQuery
}
