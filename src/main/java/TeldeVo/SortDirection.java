package TeldeVo;

/**
 * The direction of an ORDER BY item.
 */
public enum SortDirection
{
	/**
	 * The names are mixed case, so valueOf needs exactly Asc or Desc.
	 */
	Asc,
	Desc
}
