package TeldeVo;

/**
 * An item of a select list, with its name and alias. Columns, function calls, arithmetic,
 * parameters and wildcards are items themselves and may stand anywhere in an expression; other
 * expressions are wrapped in an item (ValueItem, SubqueryItem, CompositeItem) when selected.
 */
public abstract class SelectItem extends Expression
{
	protected final String name;
	protected final String alias;
	protected final boolean aliased;

	protected SelectItem(String name, String alias, boolean aliased)
	{
		this.name = name;
		this.alias = alias;
		this.aliased = aliased;
	}

	/**
	 * The item's name: the column or function name, or the SQL text of other items.
	 */
	public String getName()
	{
		// An item without a name falls back to its SQL text.
		return name != null ? name : toString();
	}

	/**
	 * The alias, or null.
	 */
	public String getAlias()
	{
		return alias;
	}

	/**
	 * True when the statement gave the alias.
	 */
	public boolean hasAlias()
	{
		// An alias the item holds but the statement did not write does not count.
		return aliased && alias != null;
	}

	public boolean isAliased()
	{
		return hasAlias();
	}

	/**
	 * What the item holds: the literal of a ValueItem, the expression of a CompositeItem, the
	 * subquery of a SubqueryItem, the table a column names; null for other items.
	 */
	public Object getContent()
	{
		return null;
	}

	public Object getNode()
	{
		return getContent();
	}

	/**
	 * The expression the item holds (the literal of a ValueItem, the expression of a
	 * CompositeItem, the subquery of a SubqueryItem), or null.
	 */
	public Expression getExpression()
	{
		// Content that is not an Expression, such as a table name, gives null.
		return getContent() instanceof Expression ? (Expression)getContent() : null;
	}

	/**
	 * The name of the result column the item gives: its alias, a column's name, or the item as
	 * SQL text.
	 */
	public String d()
	{
		// An alias counts here even when the statement did not write it.
		if (getAlias() != null)
			return getAlias();
		// Only a ColumnRef uses its plain name; any other item uses its SQL text, so a + 1 names
		// its column "a + 1".
		return this instanceof ColumnRef ? getName() : toString();
	}

	public String getItemName()
	{
		return getName();
	}

	/**
	 * The table a column or t.* is qualified by; null for other items.
	 */
	public FromClause getTable()
	{
		return null;
	}

	public FromClause e()
	{
		return getTable();
	}

	/**
	 * The name of the table a column or t.* is qualified by, or null.
	 */
	public String f()
	{
		return getTable() != null ? getTable().getName() : null;
	}

	/**
	 * The column a column reference names; null for other items.
	 */
	public String getColumnName()
	{
		return null;
	}

	/**
	 * The prompt values the item stands for; null for the items here.
	 */
	public IdPromptValues getParameter()
	{
		return null;
	}

	/**
	 * The result column the item is declared as, or null.
	 */
	public ColumnDefinition2 getDataType()
	{
		return null;
	}
}
