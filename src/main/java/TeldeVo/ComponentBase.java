package TeldeVo;

import java.util.Map;
import java.util.TreeMap;

/**
 * The base of the runtime library's engines: the settings an engine keeps, by name with case
 * aside, which its setters write and config reads and writes, and the flag that its owner raises
 * while it applies the engine's defaults.
 */
public class ComponentBase implements Configurable
{
	/** Raised by the owner while it applies the defaults. */
	public boolean initializing;

	private final Map<String, String> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	protected void set(String name, Object value)
	{
		settings.put(name, value == null ? null : String.valueOf(value));
	}

	/** The value of a setting, or null where it was never set. */
	protected String get(String name)
	{
		return settings.get(name);
	}

	/** config("Name") gives the value of a setting, config("Name=Value") sets it and gives "". */
	@Override
	public String config(String setting)
	{
		int eq = setting.indexOf('=');
		return eq < 0 ? getSetting(new ConfigSetting(setting.trim(), null))
			: getSetting(new ConfigSetting(setting.substring(0, eq).trim(), setting.substring(eq + 1)));
	}

	/** Reads or writes one setting; a subclass answers the names it holds elsewhere. */
	protected String getSetting(ConfigSetting setting)
	{
		if (!setting.isRead())
		{
			set(setting.getName(), setting.getString());
			return "";
		}
		if (!settings.containsKey(setting.getName()))
			throw new ErrorCodeException(202, "Unknown config property name \"" + setting.getName() + "\".");
		String value = settings.get(setting.getName());
		return value == null ? "" : value;
	}

	void setServer(String server)
	{
		set("Server", server);
	}

	void setUser(String user)
	{
		set("User", user);
	}

	void setPassword(String password)
	{
		set("Password", password);
	}

	void setSecure(boolean secure)
	{
		set("Secure", secure);
	}

	void setPersistent(boolean persistent)
	{
		set("Persistent", persistent);
	}

	void setTimeout(int timeout)
	{
		set("Timeout", timeout);
	}
}
