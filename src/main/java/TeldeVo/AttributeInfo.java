package TeldeVo;

/** An attribute of a complex type: its name, whether it is required, its type and, once resolved, its simple type. */
public class AttributeInfo
{
	public String name;
	public boolean required;
	/**
	 * The type as declared; simpleType stays null until it is resolved.
	 */
	public DeferredValue type;
	public SimpleTypeDefinition simpleType;
	public String description;
}
