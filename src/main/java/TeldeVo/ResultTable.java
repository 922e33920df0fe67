package TeldeVo;

import java.util.List;

/**
 * The result of a query: its columns (name, label, data type name, size, and the table a column
 * comes from in the TableName, SchemaName and CatalogName attributes) and its rows of values.
 */
public class ResultTable
{
	private final ColumnDefinition2[] columns;
	private final List<Object[]> rows;

	public ResultTable(ColumnDefinition2[] columns, List<Object[]> rows)
	{
		this.columns = columns;
		this.rows = rows;
	}

	public ColumnDefinition2[] getColumns()
	{
		return columns;
	}

	public List<Object[]> getRows()
	{
		return rows;
	}

	/**
	 * The java.sql.Types code of a column, counted from 0.
	 */
	public int getJdbcType(int column)
	{
		// The column is counted from 0; an index past the columns throws.
		return SqlTypes.toJdbcType(columns[column].type);
	}

	/**
	 * A column description: its name, label and data type name; table, schema and catalog
	 * describe where it comes from (null for computed values); source is the provider's column,
	 * whose size it takes, or null.
	 */
	public static ColumnDefinition2 column(int position, String name, String label, String typeName, String table,
		String schema, String catalog, ColumnDefinition2 source)
	{
		int type = SqlTypes.toJdbcType(typeName);
		// A source's precision is used only when above 0; otherwise the type's default applies.
		int precision = source != null && source.precision > 0 ? source.precision : SqlTypes.defaultPrecision(type);
		// Width falls back to the precision, so a source with width 0 takes its precision as
		// width.
		int width = source != null && source.width > 0 ? source.width : precision;
		int scale = source != null ? source.scale : 0;
		// Without a source, nullability is unknown (null) and scale is 0.
		Boolean nullable = source != null ? source.nullable : null;
		ColumnDefinition2 c = new ColumnDefinition2(name, position, width, typeName, label,
			source != null ? source.comment : null, scale, nullable, precision, null, null, Boolean.FALSE, label,
			null, null, null, null);
		// Each attribute is set only when given, so a computed value has none of them.
		if (table != null)
			c.getAttributes().set("TableName", table);
		if (schema != null)
			c.getAttributes().set("SchemaName", schema);
		if (catalog != null)
			c.getAttributes().set("CatalogName", catalog);
		return c;
	}
}
