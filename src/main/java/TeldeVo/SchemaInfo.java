package TeldeVo;

/**
 * A schema that an alias of the remoting daemon names.
 */
public class SchemaInfo
{
	private final String name;

	/**
	 * The name is kept exactly as given, case and all.
	 */
	public SchemaInfo(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
