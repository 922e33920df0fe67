package TeldeVo;

/**
 * Describes the statement whose rows are fetched: where its table lives, what kind of statement it
 * is, and the names of the columns its rows hold (its select items).
 */
public class ResultMetadata
{
	private final String catalog;
	private final String schema;
	private final StatementType type;
	private final ExpressionList items;

	public ResultMetadata(String catalog, String schema, StatementType type, ExpressionList items)
	{
		this.catalog = catalog;
		this.schema = schema;
		this.type = type;
		this.items = items;
	}

	public String getCatalog()
	{
		return catalog;
	}

	public String getSchema()
	{
		return schema;
	}

	/** The statement this describes. */
	public ResultMetadata getStatement()
	{
		// The same object serves as statement and as select, so both give the same catalog,
		// schema, type and items.
		return this;
	}

	/** The select part of the statement. */
	public ResultMetadata getSelect()
	{
		return this;
	}

	public StatementType getType()
	{
		return type;
	}

	public ExpressionList getItems()
	{
		return items;
	}
}
