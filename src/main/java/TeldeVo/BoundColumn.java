package TeldeVo;

/**
 * A column of the rows a query works on: the name it is qualified by (the table's alias or name),
 * its name and data type name, and the table and provider column it comes from. A column joined
 * with USING is hidden on its right side; its left side then reads as the first non-null of the
 * two when named without a qualifier or listed by *. * leaves out hidden and pseudo columns.
 */
public class BoundColumn
{
	final String qualifier;
	final String schema;
	final String catalog;
	final String name;
	final String typeName;
	final SoapTableDescriptor table;
	final ColumnDefinition2 definition;
	boolean hidden;
	boolean pseudo;
	/**
	 * -1 by default; copy carries it over with hidden and pseudo.
	 */
	int coalesceWith = -1;

	/**
	 * schema and catalog qualify the column only when the table has no alias; table and
	 * definition are null for columns the engine computed.
	 */
	public BoundColumn(String qualifier, String schema, String catalog, String name, String typeName, SoapTableDescriptor table, ColumnDefinition2 definition)
	{
		this.qualifier = qualifier;
		this.schema = schema;
		this.catalog = catalog;
		this.name = name;
		this.typeName = typeName;
		this.table = table;
		this.definition = definition;
	}

	/**
	 * A copy, for a row that joins this column's table with another.
	 */
	public BoundColumn copy()
	{
		// The constructor does not take the flags, so they are copied one by one; table and
		// definition are shared with the original.
		BoundColumn c = new BoundColumn(qualifier, schema, catalog, name, typeName, table, definition);
		c.hidden = hidden;
		c.pseudo = pseudo;
		c.coalesceWith = coalesceWith;
		return c;
	}

	/**
	 * True when the qualifier of a column reference names this column's table: its alias, or its
	 * name with the schema and catalog given.
	 */
	public boolean matches(FromClause table)
	{
		// A column without a qualifier never matches a qualified reference; names compare without
		// regard to case.
		if (qualifier == null || table.getName() == null || !qualifier.equalsIgnoreCase(table.getName()))
			return false;
		// A reference without schema or catalog matches any; one with them needs the column's to
		// be equal.
		if (table.getSchema() != null && (schema == null || !schema.equalsIgnoreCase(table.getSchema())))
			return false;
		return table.getCatalog() == null || (catalog != null && catalog.equalsIgnoreCase(table.getCatalog()));
	}
}
