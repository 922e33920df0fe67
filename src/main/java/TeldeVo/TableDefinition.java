package TeldeVo;

/**
 * A table of a SOAP service as it is listed: its name, the request element of its operation, the
 * type and path of its rows in the response, and for a child table the type and path of its
 * child rows.
 */
public class TableDefinition
{
	public final String name;
	public final String operation;
	public final String typeName;
	public final String path;
	public final String description;
	private String childType;
	private String childPath;

	public TableDefinition(String name, String operation, String typeName, String path, String description)
	{
		this.name = name;
		this.operation = operation;
		this.typeName = typeName;
		this.path = path;
		this.description = description;
	}

	/** Makes this a child table whose rows are the elements of the type at the path. */
	public void addColumn(String childType, String childPath)
	{
		this.childType = childType;
		this.childPath = childPath;
	}

	/** Writes the table's description into a row of the table list. */
	public void setProperties(ColumnDefinition row)
	{
		row.set("TableName", name);
		row.set("Description", StringUtils.nullToEmpty(description));
		row.set("other:requestelement", operation);
		row.set("other:responsetype", typeName);
		row.set("other:xpath", path);
		// The child keys are written only after addColumn, so a plain table's row has neither.
		if (childType != null)
		{
			row.set("other:childtype", childType);
			row.set("other:childxpath", childPath);
		}
	}
}
