package TeldeVo;

/**
 * A field of a resource as its JSON Schema describes it: the column name (segments joined by _),
 * the path of its value in a record, its data type name and its description.
 */
public class SchemaField
{
	public final String name;
	public final String xpath;
	public final String dataType;
	public final String description;

	/**
	 * RsdRepository takes xpath to begin with the table's repeat path and cuts that prefix off.
	 */
	public SchemaField(String name, String xpath, String dataType, String description)
	{
		this.name = name;
		this.xpath = xpath;
		this.dataType = dataType;
		this.description = description;
	}
}
