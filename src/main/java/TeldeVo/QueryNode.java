package TeldeVo;

/**
 * The root of every parsed statement. It keeps the dialect it was parsed with and the parameter
 * markers of the statement in order. toString() gives the statement as SQL text; statements that
 * do not write themselves give the text they were parsed from.
 */
public abstract class QueryNode implements Cloneable
{
	private QueryVisitor visitor;
	/**
	 * Starts empty, so a node that is given no markers reports an empty list rather than null.
	 */
	private NodeList2<ParameterItem> parameters = new NodeList2<ParameterItem>();
	private String sourceText;

	/**
	 * The table of a statement that refers to a single table, and its name.
	 */
	protected FromClause fromTable;
	protected String tableName;

	public QueryNode(QueryVisitor visitor)
	{
		this.visitor = visitor;
	}

	/**
	 * The names of the tables the statement defines itself (WITH): none, as the parser reads no
	 * WITH.
	 */
	public NodeList2<QualifiedName> getNames()
	{
		return new NodeList2<QualifiedName>();
	}

	/**
	 * The dialect the statement was parsed with.
	 */
	public QueryVisitor getVisitor()
	{
		return visitor;
	}

	/**
	 * The parameter markers of the statement, in the order they appear.
	 */
	public NodeList2<ParameterItem> getParameters()
	{
		return parameters;
	}

	public void setParameters(NodeList2<ParameterItem> parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * The text the statement was parsed from.
	 */
	public String getSourceText()
	{
		return sourceText;
	}

	public void setSourceText(String sourceText)
	{
		this.sourceText = sourceText;
	}

	public void accept(NodeVisitor visitor) throws Exception
	{
		visitor.visit(this);
	}

	/**
	 * A shallow copy.
	 */
	@Override
	public Object clone()
	{
		try
		{
			// The copy shares the parameter list and the FROM entry with this node, so a change
			// made through one shows in the other.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Copies references only: afterwards both nodes share one parameter list and one FROM entry.
	 */
	protected void copyFrom(QueryNode node)
	{
		this.visitor = node.visitor;
		this.parameters = node.parameters;
		this.sourceText = node.sourceText;
		this.fromTable = node.fromTable;
		this.tableName = node.tableName;
	}

	/**
	 * The statement as SQL text.
	 */
	public String getText()
	{
		return toString();
	}

	/**
	 * The first FROM entry, or the table of a single-table statement, or null.
	 */
	public FromClause getFrom()
	{
		return fromTable;
	}

	/**
	 * The name of the table of a single-table statement, or null.
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * The WHERE condition, or null.
	 */
	public ExprNode getWhere()
	{
		return null;
	}

	/**
	 * The select list; empty for statements without one.
	 */
	public NodeList2<SelectItem> getSelectItems()
	{
		return new NodeList2<SelectItem>();
	}

	/**
	 * The table a write statement changes, or null.
	 */
	public FromClause getTarget()
	{
		return null;
	}

	/**
	 * Makes the entry the statement's first FROM entry; statements without a FROM ignore it.
	 */
	public void setFrom(FromClause from)
	{
	}

	/**
	 * Goes through getFrom, so it follows any subclass override of it.
	 */
	public FromClause s()
	{
		return getFrom();
	}

	/**
	 * Makes the condition the statement's WHERE; statements without one ignore it.
	 */
	public void setWhere(ExprNode where)
	{
	}

	/**
	 * Goes through getWhere, so it follows any subclass override of it.
	 */
	public ExprNode getWhereClause()
	{
		return getWhere();
	}

	/**
	 * Goes through getSelectItems, so it follows any subclass override of it.
	 */
	public NodeList2<SelectItem> a()
	{
		return getSelectItems();
	}

	/**
	 * The entries of the FROM clause; empty for statements without one.
	 */
	public NodeList2<FromClause> getSources()
	{
		return new NodeList2<FromClause>();
	}

	/**
	 * True when a join of the FROM clause has an ON condition.
	 */
	public boolean hasJoinCriteria()
	{
		// True as soon as any FROM entry's join chain has a condition; a statement with no sources
		// gives false.
		for (FromClause f : getSources())
			if (hasJoinCriteria(f))
				return true;
		return false;
	}

	private static boolean hasJoinCriteria(FromClause f)
	{
		// Walks the chain of joins through each join's right-hand table and looks inside nested
		// entries. For A JOIN B ON c the first step finds c; for A CROSS JOIN B it moves on to B,
		// which has no join, and ends false.
		for (; f != null; f = f.getJoin() != null ? f.getJoin().getTable() : null)
			if ((f.isNested() && hasJoinCriteria(f.getNested())) || (f.getJoin() != null && f.getJoin().getCondition() != null))
				return true;
		return false;
	}

	/**
	 * The name the first FROM entry goes by, or null.
	 */
	public String getSourceName()
	{
		FromClause from = getFrom();
		// Null when the statement has no FROM.
		return from == null ? null : from.getDisplayName();
	}

	@Override
	public String toString()
	{
		// Never null: an empty string stands for a node with no source text.
		return sourceText != null ? sourceText : "";
	}
}
