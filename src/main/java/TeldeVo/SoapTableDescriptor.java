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

	/**
	 * A description from its parts: a table that is not updatable is neither insertable nor
	 * deletable; attributes holds pairs of a name and its value, such as other:* values.
	 */
	public SoapTableDescriptor(String catalog, String tableName, String schema, String tableType, String label,
		String description, boolean updatable, java.util.List<String> attributes)
	{
		set("TableName", tableName);
		set("BaseCatalogName", catalog);
		set("BaseSchemaName", schema);
		set("TableType", tableType);
		// Label is set only when given, unlike the other values, which are set whatever they hold.
		if (label != null)
			set("Label", label);
		set("Description", description);
		set("IsInsertable", String.valueOf(updatable));
		set("IsUpdateable", String.valueOf(updatable));
		set("IsDeletable", String.valueOf(updatable));
		// Names and values come in pairs. An odd last name is skipped and null means no pairs.
		// Pairs come last, so one named TableName replaces the value set above.
		for (int i = 0; attributes != null && i + 1 < attributes.size(); i += 2)
			set(attributes.get(i), attributes.get(i + 1));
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
		// An empty TableType reads as TABLE.
		return StringUtils.ifEmpty(get("TableType"), "TABLE");
	}
}
