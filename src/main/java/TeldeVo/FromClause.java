package TeldeVo;

/**
 * An entry of a FROM clause: a table (catalog, schema, name), a derived table (a subquery with an
 * alias and optional column aliases) or a parenthesized join, with its alias. The entry holds the
 * join that follows it, whose table holds the next join, and so on. A column's qualifier is a
 * FromClause too, holding only the names written before the column.
 */
public class FromClause
{
	private final String catalog;
	private final String schema;
	private final String name;
	private final String alias;
	private final FromClause nested;
	private final QueryBlock subquery;
	private final NodeList2<String> columnAliases;
	private JoinEntry join;

	private FromClause(Builder b)
	{
		this.catalog = b.catalog;
		this.schema = b.schema;
		this.name = b.name;
		this.alias = b.alias;
		this.nested = b.nested;
		this.subquery = b.subquery;
		this.columnAliases = b.columnAliases != null ? b.columnAliases : new NodeList2<String>();
		this.join = b.join;
	}

	/**
	 * Builds FROM entries.
	 */
	public static class Builder
	{
		private String catalog;
		private String schema;
		private String name;
		private String alias;
		private FromClause nested;
		private QueryBlock subquery;
		private NodeList2<String> columnAliases;
		private JoinEntry join;

		public Builder withAlias(String alias)
		{
			this.alias = alias;
			return this;
		}

		public Builder alias(String alias)
		{
			return withAlias(alias);
		}

		public Builder withJoin(JoinEntry join)
		{
			this.join = join;
			return this;
		}

		public Builder withColumnAliases(NodeList2<String> columnAliases)
		{
			this.columnAliases = columnAliases;
			return this;
		}

		public FromClause build()
		{
			return new FromClause(this);
		}
	}

	/**
	 * A table by catalog, schema and name; catalog and schema may be null.
	 */
	public static Builder builder(String catalog, String schema, String name)
	{
		Builder b = new Builder();
		b.catalog = catalog;
		b.schema = schema;
		b.name = name;
		return b;
	}

	/**
	 * A copy of an entry, join included.
	 */
	public static Builder builder(FromClause from)
	{
		Builder b = builder(from.catalog, from.schema, from.name);
		b.alias = from.alias;
		b.nested = from.nested;
		b.subquery = from.subquery;
		b.columnAliases = from.columnAliases;
		b.join = from.join;
		return b;
	}

	public static Builder forTable(String name)
	{
		return builder(null, null, name);
	}

	public static Builder forTable(String catalog, String schema, String name)
	{
		return builder(catalog, schema, name);
	}

	public static Builder forQuery(QueryBlock subquery)
	{
		Builder b = new Builder();
		b.subquery = subquery;
		return b;
	}

	/**
	 * A parenthesized join.
	 */
	public static Builder forJoin(FromClause nested)
	{
		Builder b = new Builder();
		b.nested = nested;
		return b;
	}

	public String getCatalog()
	{
		return catalog;
	}

	public String getSchema()
	{
		return schema;
	}

	/**
	 * The table name; null for a derived table or a parenthesized join.
	 */
	public String getName()
	{
		return name;
	}

	public String getTable()
	{
		return getName();
	}

	public String getTableName()
	{
		return getName();
	}

	/**
	 * The catalog the table is qualified by.
	 */
	public String getQualifier()
	{
		return getCatalog();
	}

	public String a()
	{
		return getCatalog();
	}

	public String b()
	{
		return getSchema();
	}

	public String c()
	{
		return getName();
	}

	public String getAlias()
	{
		return alias;
	}

	public boolean hasAlias()
	{
		return alias != null;
	}

	/**
	 * The name the entry's columns are qualified by: the alias, else the table name.
	 */
	public String getDisplayName()
	{
		return alias != null ? alias : name;
	}

	public JoinEntry getJoin()
	{
		return join;
	}

	public void setJoin(JoinEntry join)
	{
		this.join = join;
	}

	public boolean hasJoin()
	{
		return join != null;
	}

	/**
	 * The first entry of a parenthesized join, or null.
	 */
	public FromClause getNested()
	{
		return nested;
	}

	public boolean isNested()
	{
		return nested != null;
	}

	/**
	 * The query of a derived table, or null.
	 */
	public QueryBlock getSubquery()
	{
		return subquery;
	}

	public boolean isDerived()
	{
		return subquery != null;
	}

	public NodeList2<String> getColumnAliases()
	{
		return columnAliases;
	}

	/**
	 * The catalog, schema and name as a qualifier, such as s.t.
	 */
	public String toQualifier()
	{
		StringBuilder sb = new StringBuilder();
		if (catalog != null)
			sb.append(SqlParser.quote(catalog)).append('.');
		if (schema != null)
			sb.append(SqlParser.quote(schema)).append('.');
		return sb.append(SqlParser.quote(name)).toString();
	}

	/**
	 * The entry and the joins that follow it, as SQL.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		if (subquery != null)
			sb.append('(').append(subquery).append(')');
		else if (nested != null)
			sb.append('(').append(nested).append(')');
		else
			sb.append(toQualifier());
		if (alias != null)
			sb.append(" AS ").append(SqlParser.quote(alias));
		if (columnAliases.size() > 0)
		{
			sb.append(" (");
			for (int i = 0; i < columnAliases.size(); i++)
				sb.append(i > 0 ? ", " : "").append(SqlParser.quote(columnAliases.get(i)));
			sb.append(')');
		}
		if (join != null)
			sb.append(' ').append(join);
		return sb.toString();
	}
}
