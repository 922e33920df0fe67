package TeldeVo;

/**
 * The clause of a statement a rewrite is working in.
 */
public enum ClauseType
{
	/**
	 * NONE means no clause; the others follow SQL clause names.
	 */
	NONE,
	COLUMNS,
	CRITERIA,
	GROUPBY,
	HAVING,
	ORDERBY
}
