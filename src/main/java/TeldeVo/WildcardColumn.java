package TeldeVo;

/**
 * * in a select list or in COUNT(*), or t.* for the columns of one table.
 */
public class WildcardColumn extends SelectItem
{
	private final FromClause table;

	public WildcardColumn()
	{
		this(null);
	}

	public WildcardColumn(FromClause table)
	{
		// Named * in both forms; getTable tells * from t.*.
		super("*", null, false);
		this.table = table;
	}

	/**
	 * The table of t.*, or null for *.
	 */
	@Override
	public FromClause getTable()
	{
		return table;
	}

	public FromClause e()
	{
		return getTable();
	}

	@Override
	public Object getContent()
	{
		return table;
	}

	@Override
	public String toString()
	{
		return table == null ? "*" : table.toQualifier() + ".*";
	}
}
