package TeldeVo;

import java.util.Hashtable;

/**
 * The settings of one connection: its connection string, the merged properties by normalized
 * name, and the properties the user gave (without defaults).
 */
public class ConnectionConfig
{
	private final String kind;
	private final String connectionString;
	private final Hashtable<String, Object> properties;
	private final Hashtable<String, Object> persistProperties;

	public ConnectionConfig(String kind, String connectionString, Hashtable<String, Object> properties, Hashtable<String, Object> persistProperties)
	{
		this.kind = kind;
		this.connectionString = connectionString;
		this.properties = properties;
		this.persistProperties = persistProperties;
	}

	/** Property names are normalized as the driver does: no spaces or underscores, lower case. */
	public static String normalize(String name)
	{
		// E.g. "Auth Scheme" and "auth_scheme" both become "authscheme".
		return name.replace(" ", "").replace("_", "").toLowerCase();
	}

	/** The value as text, or null when the property is not set. */
	public String getProperty(String name)
	{
		// Values are Objects; one that is not text is given through toString.
		Object value = properties.get(normalize(name));
		return value == null ? null : value.toString();
	}

	public void setProperty(String name, String value)
	{
		// Writes only the merged properties, not persistProperties. Hashtable does not accept a
		// null value.
		properties.put(normalize(name), value);
	}

	public Hashtable<String, Object> getProperties()
	{
		return properties;
	}

	public Hashtable<String, Object> getPersistProperties()
	{
		return persistProperties;
	}

	public String getConnectionString()
	{
		return connectionString;
	}

	public String getKind()
	{
		return kind;
	}
}
