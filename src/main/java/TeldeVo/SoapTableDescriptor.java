package TeldeVo;

/**
 * The description of a table or view as the provider lists it: TableName, BaseCatalogName,
 * BaseSchemaName, Description, TableType and the provider's own other:* values.
 */
public class SoapTableDescriptor extends ColumnDefinition
{
	public SoapTableDescriptor(ColumnDefinition row)
	{
		super(row);
	}

	public String getName()
	{
		return get("TableName");
	}

	public String getTableName()
	{
		return getName();
	}

	public String getObjectName()
	{
		return getName();
	}

	public String getCatalogName()
	{
		return get("BaseCatalogName");
	}

	public String getSchemaName()
	{
		return get("BaseSchemaName");
	}

	public String getDescription()
	{
		return get("Description");
	}

	public String getOption(String name)
	{
		return get(name);
	}

	/** TABLE or VIEW. */
	public String getType()
	{
		return StringUtils.ifEmpty(get("TableType"), "TABLE");
	}
}
