package TeldeVo;

/**
 * Where an ORDER BY item puts nulls: as the direction gives (nulls sort low), or NULLS FIRST or
 * NULLS LAST.
 */
public enum NullOrder
{
	/**
	 * Nulls sort low, so they come first in ascending order and last in descending order.
	 */
	Default,
	First,
	Last
}
