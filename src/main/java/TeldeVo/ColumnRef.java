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

	/**
	 * A column of a FROM entry, qualified the way the entry's columns are named: by its alias,
	 * else by its catalog, schema and name; unqualified for a derived table without an alias.
	 */
	public ColumnRef(FromClause table, String name)
	{
		this(name, null, qualifierOf(table), false);
	}

	/**
	 * The qualifier that names a FROM entry's columns, or null.
	 */
	static FromClause qualifierOf(FromClause table)
	{
		// Neither alias nor name: a derived table without an alias, whose columns stay
		// unqualified.
		if (table == null || (table.getAlias() == null && table.getName() == null))
			return null;
		// An alias replaces catalog, schema and name, e.g. FROM s.t AS x qualifies its columns as
		// x.
		if (table.getAlias() != null)
			return FromClause.forTable(table.getAlias()).build();
		return FromClause.builder(table.getCatalog(), table.getSchema(), table.getName()).build();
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

	@Override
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
	@Override
	public FromClause getTable()
	{
		return table;
	}

	/**
	 * The FROM source the qualifier names, as a source going by that name; null for an
	 * unqualified column. A qualifier with a schema or catalog is given as it is.
	 */
	public FromClause getSource()
	{
		// A bare qualifier t becomes the table t with the alias t.
		if (table == null || table.getSchema() != null || table.getCatalog() != null)
			return table;
		return FromClause.forTable(table.getName()).withAlias(table.getName()).build();
	}

	/**
	 * The name the column is qualified by, or null.
	 */
	public String getTableAlias()
	{
		// Only the name part; a catalog or schema the qualifier holds is left out.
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
		// A qualified and an unqualified reference never count as the same, even for one column.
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
		// The qualifier is written by toQualifier and the name is quoted.
		return table == null ? column : table.toQualifier() + "." + column;
	}
}
