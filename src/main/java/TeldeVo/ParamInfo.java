package TeldeVo;

/** An attribute of the element an XML reader is on: its name as written, its local name and its value. */
class ParamInfo
{
	private final String name;
	private final String type;
	private final String mode;

	/**
	 * localName is kept as type and value as mode; the getters return them under those names.
	 */
	ParamInfo(String name, String localName, String value)
	{
		this.name = name;
		this.type = localName;
		this.mode = value;
	}

	String getName()
	{
		return name;
	}

	/** The local name. */
	String getType()
	{
		return type;
	}

	/** The value. */
	String getMode()
	{
		return mode;
	}
}
