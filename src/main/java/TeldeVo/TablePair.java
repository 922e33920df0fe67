/*
 * Pairs two column references; opposite returns the partner of either side, or null when neither
 * matches.
 */
package TeldeVo;

class TablePair
{
	final ColumnRef left;
	final ColumnRef right;

	public TablePair(ColumnRef left, ColumnRef right)
	{
		this.left = left;
		this.right = right;
	}

	public ColumnRef opposite(ColumnRef value)
	{
		if (ColumnRef.isSame(value, left))
			return right;
		if (ColumnRef.isSame(value, right))
			return left;
		return null;
	}
}
