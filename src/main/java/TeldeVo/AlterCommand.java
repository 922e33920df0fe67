package TeldeVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ALTER DATABASE [IF EXISTS] name setting = 'value', ... or ALTER USER [IF EXISTS] name
 * IDENTIFIED BY 'password'.
 */
final class AlterCommand extends QueryNode
{
	private final KeyScope scope;
	private final String name;
	private final boolean ifExists;
	/**
	 * Insertion order is kept. A repeated name replaces the earlier value but keeps its first
	 * place.
	 */
	private final Map<String, ConnectionProperty> settings = new LinkedHashMap<String, ConnectionProperty>();

	public AlterCommand(KeyScope scope, String name, boolean ifExists)
	{
		super(null);
		this.scope = scope;
		this.name = name;
		this.ifExists = ifExists;
	}

	public KeyScope getScope()
	{
		return scope;
	}

	public String getName()
	{
		return name;
	}

	public boolean isIfExists()
	{
		return ifExists;
	}

	public void setSetting(ConnectionProperty setting)
	{
		settings.put(setting.name, setting);
	}

	public List<String> getSettingNames()
	{
		// This is a copy, so callers may change the list without touching the settings.
		return new ArrayList<String>(settings.keySet());
	}

	public ConnectionProperty getSetting(String name)
	{
		return settings.get(name);
	}
}
