package TeldeVo;

/**
 * One action of an ALTER TABLE statement (add, alter or drop columns, add a foreign key, rename the
 * table, drop a constraint) with the columns it names. ExpressionPrinter writes it with the text its
 * dialect gives (QueryVisitor.nameOfFunction), or else with toString(), the standard text.
 */
public class AlterTableCommand extends AbstractPlaceholder
{
	private final AlterAction action;
	private final NodeList2<ColumnClause> columns;

	/** Whether the action follows another one of the same statement, after a comma. */
	private final boolean withLeadingComma;

	/** Whether the action is written inside another statement, and the kind's own flag. */
	private final boolean isInline;
	private final boolean flag;

	public AlterTableCommand(AlterAction action, NodeList2<ColumnClause> columns, boolean withLeadingComma, boolean isInline,
		boolean flag)
	{
		this.action = action;
		this.columns = columns;
		this.withLeadingComma = withLeadingComma;
		this.isInline = isInline;
		this.flag = flag;
	}

	public AlterAction getAction()
	{
		return action;
	}

	public NodeList2<ColumnClause> getColumns()
	{
		return columns;
	}

	/** The action in standard SQL, with a leading space: " ADD COLUMN name type", its columns separated by commas. */
	@Override
	public String toString()
	{
		// Example: a DROP_COLUMN that follows another action starts with ", DROP COLUMN" and then
		// lists its columns.
		StringBuilder sb = new StringBuilder(withLeadingComma ? "," : "").append(' ').append(action.name().replace('_', ' '));
		for (int i = 0; i < columns.size(); i++)
			sb.append(i > 0 ? "," : "").append(ExpressionPrinter.formatColumn(columns.get(i), NameMode.DEFAULT));
		return sb.toString();
	}
}
