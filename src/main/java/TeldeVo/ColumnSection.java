package TeldeVo;

/**
 * One group of a column spec as ColumnSpecBuilder collects it: the tokens that open and close the
 * group, the tokens of its lines, blocks, items and tail in the order they come, and its columns.
 */
class ColumnSection
{
	private SqlToken first;
	private SqlToken last;
	/**
	 * Lines, blocks, items and tail share one list: their order of arrival is kept, their kind is
	 * not.
	 */
	private final NodeList2<SqlToken> parts = new NodeList2<SqlToken>();
	private final NodeList2<ColumnClause> columns = new NodeList2<ColumnClause>();

	public void begin(SqlToken group)
	{
		first = group;
	}

	public void end(SqlToken group)
	{
		last = group;
	}

	public void addLine(SqlToken line)
	{
		parts.add(line);
	}

	public void addBlock(SqlToken block)
	{
		parts.add(block);
	}

	public void addItem(SqlToken item)
	{
		parts.add(item);
	}

	public void addTail(SqlToken tail)
	{
		parts.add(tail);
	}

	public void addColumnSpec(ColumnClause column)
	{
		columns.add(column);
	}
}
