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
	private final NodeList2<String> hints;
	private final NodeList2<String> options;
	private final NodeList2<Expression> arguments;
	private final NodeList2<String> annotations;
	/**
	 * This is the only field that can change after build, through setJoin.
	 */
	private JoinEntry join;

	/**
	 * Null lists become empty, so getColumnAliases, getHints, getOptions and getAnnotations never
	 * return null. arguments stays null, since null marks a table that is not a table function.
	 */
	private FromClause(Builder b)
	{
		this.catalog = b.catalog;
		this.schema = b.schema;
		this.name = b.name;
		this.alias = b.alias;
		this.nested = b.nested;
		this.subquery = b.subquery;
		this.columnAliases = b.columnAliases != null ? b.columnAliases : new NodeList2<String>();
		this.hints = b.hints != null ? b.hints : new NodeList2<String>();
		this.options = b.options != null ? b.options : new NodeList2<String>();
		this.arguments = b.arguments;
		this.annotations = b.annotations != null ? b.annotations : new NodeList2<String>();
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
		private NodeList2<String> hints;
		private NodeList2<String> options;
		private NodeList2<Expression> arguments;
		private NodeList2<String> annotations;
		private JoinEntry join;

		public Builder()
		{
		}

		/** Sets the schema of the table. */
		public Builder schema(String schema)
		{
			this.schema = schema;
			return this;
		}

		/** Sets the catalog of the table. */
		public Builder catalog(String catalog)
		{
			this.catalog = catalog;
			return this;
		}

		/**
		 * A copy of an entry, join included.
		 */
		public Builder(FromClause from)
		{
			// The lists and the join are taken as the same objects, not copied. The copy therefore
			// shares its join chain with the entry until withJoin replaces it.
			catalog = from.catalog;
			schema = from.schema;
			name = from.name;
			alias = from.alias;
			nested = from.nested;
			subquery = from.subquery;
			columnAliases = from.columnAliases;
			hints = from.hints;
			options = from.options;
			arguments = from.arguments;
			annotations = from.annotations;
			join = from.join;
		}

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

		public Builder columnAliases(NodeList2<String> columnAliases)
		{
			return withColumnAliases(columnAliases);
		}

		public Builder join(JoinEntry join)
		{
			return withJoin(join);
		}

		public Builder a(JoinEntry join)
		{
			return withJoin(join);
		}

		/**
		 * Makes the entry a parenthesized join of the given first entry; null for none.
		 */
		public Builder nested(FromClause nested)
		{
			this.nested = nested;
			return this;
		}

		public Builder innerStatement(FromClause nested)
		{
			return nested(nested);
		}

		public Builder withSource(FromClause nested)
		{
			return nested(nested);
		}

		/**
		 * Makes the entry a derived table of the query; null for none.
		 */
		public Builder subquery(QueryBlock subquery)
		{
			this.subquery = subquery;
			return this;
		}

		public Builder withBlock(QueryBlock subquery)
		{
			return subquery(subquery);
		}

		public Builder hints(NodeList2<String> hints)
		{
			this.hints = hints;
			return this;
		}

		public Builder withHint(NodeList2<String> hints)
		{
			return hints(hints);
		}

		public Builder options(NodeList2<String> options)
		{
			this.options = options;
			return this;
		}

		public Builder tableOptions(NodeList2<String> options)
		{
			return options(options);
		}

		/**
		 * The arguments of a table function; null for a table that is not one.
		 */
		public Builder arguments(NodeList2<Expression> arguments)
		{
			this.arguments = arguments;
			return this;
		}

		public Builder parameters(NodeList2<Expression> arguments)
		{
			return arguments(arguments);
		}

		public Builder annotations(NodeList2<String> annotations)
		{
			this.annotations = annotations;
			return this;
		}

		public FromClause build()
		{
			return new FromClause(this);
		}

		public FromClause a()
		{
			return build();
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
		return new Builder(from);
	}

	public static Builder a(FromClause from)
	{
		return builder(from);
	}

	public static Builder of(String catalog, String schema, String name)
	{
		return builder(catalog, schema, name);
	}

	public static Builder forName(String name)
	{
		return forTable(name);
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
		// Only the subquery is set, so getName gives null, and getDisplayName does too until an
		// alias is given.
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
	 * The table hints the entry was given; empty when none.
	 */
	public NodeList2<String> getHints()
	{
		return hints;
	}

	/**
	 * The table options the entry was given; empty when none.
	 */
	public NodeList2<String> getOptions()
	{
		return options;
	}

	public NodeList2<String> getTableOptions()
	{
		return getOptions();
	}

	/**
	 * The arguments of a table function, or null for a table that is not one.
	 */
	public NodeList2<Expression> getArguments()
	{
		return arguments;
	}

	/** The first part of the name as written: the catalog, else the schema, else the name. */
	public String getFirstPart()
	{
		// c.s.t gives c, s.t gives s, and t gives t.
		return catalog != null ? catalog : schema != null ? schema : name;
	}

	/** True for a table function, an entry with arguments. */
	public boolean isTableFunction()
	{
		return arguments != null;
	}

	public NodeList2<Expression> getParameters()
	{
		return getArguments();
	}

	public NodeList2<Expression> n()
	{
		return getArguments();
	}

	public NodeList2<String> getAnnotations()
	{
		return annotations;
	}

	public String d()
	{
		return getDisplayName();
	}

	public JoinEntry e()
	{
		return getJoin();
	}

	public QueryBlock g()
	{
		return getSubquery();
	}

	public boolean p()
	{
		return isDerived();
	}

	public boolean isSubquery()
	{
		return isDerived();
	}

	/**
	 * True for an entry that names a table: not derived, parenthesized or a table function.
	 */
	public boolean s()
	{
		// An entry with both a name and arguments is a table function, not a plain table.
		return name != null && subquery == null && nested == null && arguments == null;
	}

	public FromClause getInnerStatement()
	{
		return getNested();
	}

	public boolean hasInnerStatement()
	{
		return isNested();
	}

	public FromClause getSource()
	{
		return getNested();
	}

	/**
	 * True for a parenthesized join, whose conditions are rewritten through a SELECT of its own.
	 */
	public boolean needsRewrite()
	{
		return isNested();
	}

	/**
	 * True for an entry joined to others, or a parenthesized join.
	 */
	public boolean isComposite()
	{
		// A single table joined to nothing, or a derived table on its own, is not composite.
		return join != null || nested != null;
	}

	/**
	 * False when a join from this entry on, parenthesized ones included, names USING columns.
	 */
	public boolean isSupported()
	{
		// Walks the chain through each join's table. A parenthesized join is checked in full by
		// recursion, its own chain included.
		for (FromClause f = this; f != null; f = f.join != null ? f.join.getTable() : null)
		{
			if (f.nested != null && !f.nested.isSupported())
				return false;
			// getUsing must not return null, since its size is taken unguarded.
			if (f.join != null && f.join.getUsing().size() > 0)
				return false;
		}
		return true;
	}

	/**
	 * True when the entry is joined to the next by a cross join (or a comma).
	 */
	public boolean isCrossJoin()
	{
		// Only the join to the next entry counts; entries further along are not looked at.
		return join != null && (join.getType() == JoinType.CROSS || join.getType() == JoinType.COMMA);
	}

	/**
	 * The catalog, schema and name as a qualifier, such as s.t.
	 */
	public String toQualifier()
	{
		StringBuilder sb = new StringBuilder();
		// Catalog and schema are written only when set. Schema s with name t gives
		// quote(s).quote(t), with no leading dot.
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
		// A subquery takes precedence over a nested join, which takes precedence over the table
		// name.
		if (subquery != null)
			sb.append('(').append(subquery).append(')');
		else if (nested != null)
			sb.append('(').append(nested).append(')');
		else
			sb.append(toQualifier());
		if (alias != null)
			sb.append(" AS ").append(SqlParser.quote(alias));
		// Column aliases are printed even when there is no alias: (SELECT ...) (a, b).
		if (columnAliases.size() > 0)
		{
			sb.append(" (");
			for (int i = 0; i < columnAliases.size(); i++)
				sb.append(i > 0 ? ", " : "").append(SqlParser.quote(columnAliases.get(i)));
			sb.append(')');
		}
		// The join prints the rest of the chain through its own toString.
		if (join != null)
			sb.append(' ').append(join);
		return sb.toString();
	}
}
