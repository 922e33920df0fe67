package TeldeVo;

/**
 * One call of config: the name of a setting and, to set it, the value; a read has no value.
 */
public class ConfigSetting
{
	private final String name;
	private final String value;

	public ConfigSetting(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	/** Whether this is the setting of that name, case aside. */
	public boolean hasName(String other)
	{
		return name.equalsIgnoreCase(other);
	}

	public String getName()
	{
		return name;
	}

	public boolean isRead()
	{
		return value == null;
	}

	public String getString()
	{
		return value;
	}

	public boolean getBoolean()
	{
		// Any text other than "true", case aside, gives false. The value must not be null, so this
		// is only for a write.
		return Boolean.parseBoolean(value.trim());
	}

	/** The value as a number; a value that is no number is error 201. */
	public int getInt()
	{
		try
		{
			// Surrounding spaces are allowed, e.g. " 30 " gives 30.
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw new ErrorCodeException(201, "The value of " + name + " is not a number: " + value);
		}
	}
}
