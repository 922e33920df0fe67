package TeldeVo;

/**
 * A header field of an HPACK table: a name and a value. It compares by identity, so the table
 * tells apart entries that hold the same name and value.
 */
class HeaderField
{
	/**
	 * Both parts are final, so an entry keeps the name and value it was built with.
	 */
	private final String name;
	private final String value;

	HeaderField(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	String getName()
	{
		return name;
	}

	String getValue()
	{
		return value;
	}
}
