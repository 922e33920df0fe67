package TeldeVo;

/**
 * The columns of a result as a stage of it gives them: labelled by their names, unless the
 * original labels are kept; and the statement of a table's columns.
 */
public class ResultContext
{
	private final ColumnDefinition2[] columns;
	private String table;
	private boolean keepOriginalLabels;

	public ResultContext(ColumnDefinition2[] columns)
	{
		this.columns = columns;
	}

	/** The context of a table's columns. */
	public static ResultContext forMetadata(PromptMetadata metadata, String table, boolean keepOriginalLabels)
	{
		ResultContext context = new ResultContext(metadata.getColumns());
		// Only this factory sets table; buildStatement reads it.
		context.table = table;
		context.keepOriginalLabels = keepOriginalLabels;
		return context;
	}

	public void setKeepOriginalLabels(boolean keepOriginalLabels)
	{
		this.keepOriginalLabels = keepOriginalLabels;
	}

	public ColumnDefinition2[] getColumns()
	{
		// Gives the stored array itself, so a change to it shows in later results.
		if (keepOriginalLabels)
			return columns;
		// Builds a fresh array on each call, labelled by name and numbered from 1. Columns a and b
		// become positions 1 and 2, with labels a and b.
		ColumnDefinition2[] named = new ColumnDefinition2[columns.length];
		for (int i = 0; i < columns.length; i++)
			named[i] = ResultTable.column(i + 1, columns[i].getName(), columns[i].getName(), columns[i].type, null, null, null, columns[i]);
		return named;
	}

	/** SELECT of the columns FROM the table. */
	public QueryNode buildStatement()
	{
		SelectNode select = new SelectNode(StandardDialect.getInstance());
		for (ColumnDefinition2 c : columns)
			select.getColumns().add(new ColumnRef(c.getName()));
		// The FROM has no catalog or schema; the table name stands alone.
		select.setFrom(FromClause.builder(null, null, table).build());
		return select;
	}

	/**
	 * The statement with each * of its select list spread into the fields, qualified by the FROM
	 * entry when qualify is set.
	 */
	public static QueryNode rewriteQuery(ColumnDefinition2[] fields, FromClause from, boolean qualify, QueryNode node)
	{
		// Only a SELECT is spread; any other statement comes back unchanged.
		if (!(node instanceof SelectNode))
			return node;
		// The new list replaces the old one on the node itself, so the argument is changed as well
		// as returned. For example, a, *, b over fields x, y gives a, x, y, b.
		NodeList2<SelectItem> items = new NodeList2<SelectItem>();
		for (SelectItem item : ((SelectNode)node).getColumns())
		{
			if (!(item instanceof WildcardColumn))
			{
				items.add(item);
				continue;
			}
			for (ColumnDefinition2 field : fields)
				items.add(qualify ? new ColumnRef(from, field.getName()) : new ColumnRef(field.getName()));
		}
		((SelectNode)node).setColumns(items);
		return node;
	}
}
