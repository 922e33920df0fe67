package TeldeVo;

/**
 * A connection property as the validator knows it: its name and the name shown in messages.
 */
public class PropertyDefinition
{
	public String name;
	public String displayName;
}
