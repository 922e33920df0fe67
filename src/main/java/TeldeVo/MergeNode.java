package TeldeVo;

/**
 * MERGE INTO table USING query ...: the table a MERGE writes and the query it merges from.
 * The parser reads no MERGE; TableResolver resolves the table of one.
 */
public class MergeNode extends QueryNode
{
	private final QueryBlock query;

	public MergeNode(QueryVisitor visitor, FromClause table, QueryBlock query)
	{
		super(visitor);
		// fromTable is the base class's field; here it holds the table the MERGE writes.
		this.fromTable = table;
		this.query = query;
	}

	@Override
	public FromClause getTarget()
	{
		return fromTable;
	}

	/** Makes the entry the table the MERGE writes. */
	@Override
	public void setFrom(FromClause from)
	{
		// Resolution replaces the entry, so getTarget returns the resolved table.
		fromTable = from;
	}

	/** The query the rows are merged from. */
	public QueryBlock getSubquery()
	{
		return query;
	}
}
