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

	public Object getExpression()
	{
		return getContent();
	}

	/**
	 * The result column the item is declared as, or null.
	 */
	public ColumnDefinition2 getDataType()
	{
		return null;
	}
}
