package TeldeVo;

import java.util.Hashtable;

/**
 * Reads the key=value; pairs of a connection string.
 */
public class PropertyParser
{
	/** The pairs of the string by key as written; a later key wins, a key without a value gives "". */
	public static Hashtable<String, String> parse(String connectionString) throws Exception
	{
		Hashtable<String, String> settings = new Hashtable<String, String>();
		ConnectionStringParser parser = new ConnectionStringParser(connectionString);
		for (ConnectionSetting setting = parser.nextSetting(); setting != null; setting = parser.nextSetting())
		{
			if (setting.columnName != null)
				settings.put(setting.columnName, setting.alias == null ? "" : setting.alias);
		}
		return settings;
	}
}
