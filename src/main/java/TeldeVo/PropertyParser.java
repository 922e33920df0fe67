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

	/** Fills the item with the connection's properties it does not hold yet. */
	public static void parse(ColumnDefinition row, WorkdayConnection2 connection)
	{
		ChunkReader properties = ProductRegistry.lookup("jdbc");
		while (properties.advance())
		{
			String name = properties.valueAt(0);
			String value = connection.getProperty(name);
			if (value != null && row.get(name) == null)
				row.set(name, value);
		}
	}

	/** The settings a report's requests are sent with. */
	public static ColumnDefinition parseProperties(ReportDefinition report)
	{
		return report.getSettings();
	}

	/** Whether the report's current row is still to be filled. */
	public static boolean isEnabled(ReportDefinition report)
	{
		return report.getRow().isEnabled();
	}

	/** Whether the connection's requests go one at a time (MaxThreads of 1). */
	public static boolean isSingleThreaded(WorkdayConnection2 connection)
	{
		return StringUtils.toInt(connection.getProperty("MaxThreads"), 10) <= 1;
	}

	public static ChannelLogger getLogger(ReportDefinition report)
	{
		return ((WorkdayConnection2)report.getObject("connection")).getLogger();
	}

	/** Keeps the progress of a paged read in the settings: the next page's token and the rows read. */
	public static void record(ColumnDefinition settings, String token, int rowCount, long millis)
	{
		settings.set("@pagetoken", token);
		settings.set("@pagerows", String.valueOf(rowCount));
		settings.set("@pagetime", String.valueOf(millis));
	}
}
