package TeldeVo;

/**
 * A column reference, with the table it is qualified by (null when unqualified); as a select item
 * it may carry an alias.
 */
public class ColumnRef extends SelectItem
{
	private final FromClause table;

	public ColumnRef(String name)
	{
		this(name, null, null, false);
	}

	public ColumnRef(String name, FromClause table)
	{
		this(name, null, table, false);
	}

	public ColumnRef(FromClause table, String name)
	{
		this(name, null, table, false);
	}

	public ColumnRef(String name, FromClause table, boolean aliased)
	{
		this(name, null, table, aliased);
	}

	public ColumnRef(String name, String alias, FromClause table, boolean aliased)
	{
		super(name, alias, aliased);
		this.table = table;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public String getColumnName()
	{
		return name;
	}

	public String c()
	{
		return getName();
	}

	/**
	 * The qualifying table, or null.
	 */
	public FromClause getTable()
	{
		return table;
	}

	/**
	 * The name the column is qualified by, or null.
	 */
	public String getTableAlias()
	{
		return table == null ? null : table.getName();
	}

	/**
	 * True when two references name the same column the same way: same name and same qualifier,
	 * ignoring case.
	 */
	public static boolean isSame(ColumnRef a, ColumnRef b)
	{
		if (a == null || b == null)
			return a == b;
		if (!a.getName().equalsIgnoreCase(b.getName()))
			return false;
		if (a.table == null || b.table == null)
			return a.table == b.table;
		return a.table.toQualifier().equalsIgnoreCase(b.table.toQualifier());
	}

	@Override
	public Object getContent()
	{
		return table;
	}

	@Override
	public String toString()
	{
		String column = SqlParser.quote(name);
		return table == null ? column : table.toQualifier() + "." + column;
	}
}
