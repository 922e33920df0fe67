package TeldeVo;

/**
 * A column of a select list as a result binds it: the name of the table column it reads, or the
 * text of the expression it computes, with the FROM entry it is qualified by and the table
 * column it reads (null for an expression).
 */
public class SelectedColumn
{
	public String name;
	public String expression;
	private final FromClause source;
	private final ColumnDefinition2 field;

	public SelectedColumn(String name, String expression, FromClause source, ColumnDefinition2 field)
	{
		this.name = name;
		this.expression = expression;
		this.source = source;
		this.field = field;
	}

	/** The FROM entry the column is qualified by; one with no names when it is not qualified. */
	public FromClause getSource()
	{
		return source;
	}

	/** The column's description at a position of the result. */
	ColumnDefinition2 getDefinition(int position)
	{
		// name serves as both the name and the label. A column with no table column is typed
		// string.
		return ResultTable.column(position, name, name, field != null ? field.type : "string", null, null, null, field);
	}
}
