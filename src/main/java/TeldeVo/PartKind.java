package TeldeVo;

/**
 * The clause a QueryPart stands for.
 */
public enum PartKind
{
	/**
	 * These constants are ordered; inserting or reordering them changes their ordinal() values.
	 */
	Where,
	SubSelect,
	Limit,
	Offset
}
