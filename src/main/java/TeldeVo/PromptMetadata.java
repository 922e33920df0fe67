package TeldeVo;

/**
 * The columns of one table, looked up by position or by name (without regard to case). The
 * prompt columns of a WQL data source are among them, marked by other:PromptName.
 */
public class PromptMetadata
{
	private final ColumnDefinition2[] columns;

	public PromptMetadata(ColumnDefinition2[] columns)
	{
		this.columns = columns;
	}

	public ColumnDefinition2[] copyColumns()
	{
		// A shallow copy: the array is new, but the column objects are shared.
		return columns.clone();
	}

	public ColumnDefinition2[] getColumns()
	{
		// The array itself, so changes to it change this metadata.
		return columns;
	}

	public int getColumnCount()
	{
		return columns.length;
	}

	public int columnCount()
	{
		return getColumnCount();
	}

	public int count()
	{
		return getColumnCount();
	}

	public int getPromptCount()
	{
		return getColumnCount();
	}

	public ColumnDefinition2 getColumn(int i)
	{
		// Positions start at 0; a position out of range throws.
		return columns[i];
	}

	public ColumnDefinition2 columnAt(int i)
	{
		return getColumn(i);
	}

	private int indexOf(String name)
	{
		for (int i = 0; i < columns.length; i++)
		{
			// Ignores case and takes the first match; a null name never matches.
			if (columns[i].name.equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	/** Whether the column at a position is a key column (IsKey). */
	public boolean isKeyColumn(int i)
	{
		// A missing IsKey means the column is not a key.
		return StringUtils.toBoolean(columns[i].getAttribute("IsKey"), false);
	}

	public String getColumnName(int i)
	{
		return columns[i].getName();
	}

	public boolean hasColumn(String name)
	{
		return indexOf(name) >= 0;
	}

	public boolean hasPrompt(String name)
	{
		return hasColumn(name);
	}

	/** The column of the name; a name the table lacks is the driver's error. */
	public ColumnDefinition2 findColumn(String name) throws ReportException
	{
		int i = indexOf(name);
		// The message shows the name as it was asked for.
		if (i < 0)
			throw SchemaException.translate(ErrorBuilder.create("No column found with column name matching: {0}.", name).build());
		return columns[i];
	}

	public ColumnDefinition2 columnByName(String name) throws ReportException
	{
		return findColumn(name);
	}

	public ColumnDefinition2 getPrompt(String name) throws ReportException
	{
		return findColumn(name);
	}

	public ColumnDefinition2 a(String name) throws ReportException
	{
		return findColumn(name);
	}

	/** The column's name as the table spells it. */
	public String resolveAlias(String name) throws ReportException
	{
		return findColumn(name).name;
	}

	public String getAliasAt(int i)
	{
		return columns[i].name;
	}

	public String getAttribute(String name, String attribute) throws ReportException
	{
		return findColumn(name).getAttribute(attribute);
	}

	public String getAttributeAt(int i, String attribute)
	{
		return columns[i].getAttribute(attribute);
	}

	/** The java.sql.Types code of the column's data type. */
	public int getDataType(String name) throws ReportException
	{
		return findColumn(name).getLength();
	}

	/** Whether the column at i holds several values a row (other:subrepeat). */
	public boolean hasMultiValue(int i)
	{
		// Any non-empty value counts, whatever it says.
		return !StringUtils.isEmpty(columns[i].getAttribute("other:subrepeat"));
	}
}
