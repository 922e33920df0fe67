/*
 * Parsed USE statement: the constructor requires the USE keyword, attaches comments to the node
 * and takes the next token's text as the database name.
 */
package TeldeVo;

class UseClause extends QueryNode
{

	public UseClause(SqlTokenizer pn, QueryVisitor visitor) throws Exception
	{
		super(visitor);
		pn.expect("USE");
		SqlParser.attachComments(this, pn);
		database = pn.nextToken().text;
	}

	/**
	 * Used only by clone, which then copies the fields from the source node.
	 */
	private UseClause()
	{
		super(null);
	}

	public String getDatabase()
	{
		return database;
	}

	/**
	 * accept makes no calls on the visitor.
	 */
	@Override
	public void accept(NodeVisitor visitor)
		throws Exception
	{
	}

	@Override
	public Object clone()
	{
		UseClause use = new UseClause();
		use.copyFrom(this);
		return use;
	}

	@Override
	protected void copyFrom(QueryNode qn)
	{
		super.copyFrom(qn);
		database = ((UseClause)qn).database;
	}

	private String database;
}
