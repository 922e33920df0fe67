package TeldeVo;

/**
 * A field of a WQL data source as the schema of a custom WQL view takes it: its id, its alias (the
 * name WQL selects it by) and its WQL type (Text, Numeric, Single instance, ...). A field that
 * refers to another business object names in referenceSchema the field whose related fields WQL
 * can select (field{a, b}).
 */
public class FieldInfo
{
	public final String id;
	public final String name;
	public final String type;
	/**
	 * Not final: set after the field is made, and null unless it refers to another business
	 * object.
	 */
	public String referenceSchema;

	public FieldInfo(String id, String name, String type)
	{
		this.id = id;
		this.name = name;
		this.type = type;
	}
}
