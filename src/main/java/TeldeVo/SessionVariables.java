/*
 * Keeps a per-connection table of MySQL-style session variables, keyed by lower-cased name and
 * seeded from a class-wide defaults table that the first constructor call builds. Lookups
 * lower-case the name, so case does not matter. set stores under the lower-cased name, turns NULL
 * into an empty string and DEFAULT into the built-in default, then notifies the listener.
 * duplicate and clone give a fresh instance with a copy of the current table and the same
 * listener.
 */
package TeldeVo;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

/** In-memory name-value store for MySQL client connection session variables. */
class SessionVariables
{
	public static String VERSION_COMMENT = "version_comment";
	public static String MAX_ALLOWED_PACKET = "max_allowed_packet";
	public static String NET_BUFFER_LENGTH = "net_buffer_length";
	public static String CHARACTER_SET_CLIENT = "character_set_client";
	public static String CHARACTER_SET_SERVER = "character_set_server";
	public static String CHARACTER_SET_CONNECTION = "character_set_connection";
	public static String CHARACTER_SET_RESULTS = "character_set_results";
	public static String SQL_MODE = "sql_mode";
	public static String AUTO_INCREMENT_INCREMENT = "auto_increment_increment";
	public static String AUTO_INCREMENT_OFFSET = "auto_increment_offset";
	public static String AUTOCOMMIT = "autocommit";
	public static String LOWER_CASE_TABLE_NAMES = "lower_case_table_names";
	public static String SQL_SAFE_UPDATES = "sql_safe_updates";
	public static String SQL_QUOTE_SHOW_CREATE = "sql_quote_show_create";
	public static String WAIT_TIMEOUT = "wait_timeout";
	public static String INTERACTIVE_TIMEOUT = "interactive_timeout";
	public static String SQL_SELECT_LIMIT = "sql_select_limit";
	public static String SQL_AUTO_IS_NULL = "sql_auto_is_null";
	public static String VERSION = "version";
	public static String GENERAL_LOG = "general_log";
	public static String GENERAL_LOG_FILE = "general_log_file";
	public static String NET_WRITE_TIMEOUT = "net_write_timeout";
	public static String OLD_PASSWORDS = "old_passwords";
	public static String PERFORMANCE_SCHEMA = "performance_schema";
	public static String LOG_OUTPUT = "log_output";
	public static String MAX_CONNECTIONS = "max_connections";
	public static String MAX_SESSIONS = "max_sessions";
	public static String MAX_USERS = "max_users";
	public static String MAX_DATABASES = "max_databases";
	public static String REQUIRE_SSL = "require_ssl";
	public static String ENABLE_SSL = "enable_ssl";
	public static String TIME_ZONE = "time_zone";
	public static String SYSTEM_TIME_ZONE = "system_time_zone";
	public static String TX_ISOLATION = "tx_isolation";
	public static String QUERY_CACHE_SIZE = "query_cache_size";
	public static String QUERY_CACHE_TYPE = "query_cache_type";
	public static String INIT_CONNECT = "init_connect";
	public static String CLOUDHUB_SSL_CERT = "cloudhub_ssl_cert";
	
	/**
	 * These are the names isSettable rejects, compared ignoring case.
	 */
	private static final String[] LIMIT_KEYS = new String[] { MAX_CONNECTIONS, MAX_SESSIONS, MAX_USERS, MAX_DATABASES };

	public static String serverVersion = "5.7.6";
	
	/**
	 * The table is shared by every instance and filled once; each instance works on a copy, so
	 * later set calls never change it.
	 */
	private static Hashtable defaults;
	private Hashtable variables;
	private VariableListener listener;
	
	public SessionVariables(VariableListener listener)
	{
		this.listener = listener;
		
		if (defaults == null)
		{
			defaults = new Hashtable();
			defaults.put(CHARACTER_SET_CLIENT, Charsets.DEFAULT);
			defaults.put(CHARACTER_SET_SERVER, Charsets.DEFAULT);
			defaults.put(CHARACTER_SET_CONNECTION, Charsets.DEFAULT);
			defaults.put(CHARACTER_SET_RESULTS, Charsets.DEFAULT);
			defaults.put(AUTO_INCREMENT_INCREMENT, "1");
			defaults.put(AUTO_INCREMENT_OFFSET, "1");
			defaults.put(AUTOCOMMIT, "1");
			defaults.put(MAX_ALLOWED_PACKET, "" + PacketLimits.MAX_PACKET_SIZE);
			defaults.put(NET_BUFFER_LENGTH, "16384");
			defaults.put(VERSION_COMMENT, "26.0.9655.0");
			defaults.put(SQL_MODE, "NO_AUTO_VALUE_ON_ZERO,NO_KEY_OPTIONS,NO_TABLE_OPTIONS,STRICT_TRANS_TABLES,NO_AUTO_CREATE_USER,NO_ENGINE_SUBSTITUTION");
			defaults.put(LOWER_CASE_TABLE_NAMES, "1");
			defaults.put(SQL_SAFE_UPDATES, "0");
			defaults.put(SQL_QUOTE_SHOW_CREATE, "1");
			defaults.put(WAIT_TIMEOUT, "28800"); // 28800 = 8 hours in seconds
			defaults.put(INTERACTIVE_TIMEOUT, "28800");
			defaults.put(SQL_SELECT_LIMIT, "18446744073709551615");
			defaults.put(SQL_AUTO_IS_NULL, "OFF");
			// Uses serverVersion as it is when the first instance is built; changing that field
			// later leaves this default as it was.
			defaults.put(VERSION, serverVersion);
			defaults.put(GENERAL_LOG, "0");
			defaults.put(GENERAL_LOG_FILE, "");
			defaults.put(NET_WRITE_TIMEOUT, "60"); // 60 seconds
			defaults.put(OLD_PASSWORDS, "0");
			defaults.put(PERFORMANCE_SCHEMA, "0");
			defaults.put(LOG_OUTPUT, "FILE");
			defaults.put(MAX_CONNECTIONS, "0");			
			defaults.put(MAX_SESSIONS, "0");						
			defaults.put(MAX_USERS, "2147483647");						
			defaults.put(MAX_DATABASES, "2147483647");						
			defaults.put(REQUIRE_SSL, "FALSE");
			defaults.put(ENABLE_SSL, "TRUE");
			defaults.put(TIME_ZONE, "SYSTEM");
			defaults.put(SYSTEM_TIME_ZONE, TimeZone.getDefault().getID());
			defaults.put(QUERY_CACHE_SIZE, "0");
			defaults.put(QUERY_CACHE_TYPE, "OFF");			
			defaults.put(TX_ISOLATION, "REPEATABLE-READ");
			defaults.put(INIT_CONNECT, "");
			defaults.put(CLOUDHUB_SSL_CERT, "");

			// system_time_zone is set again from the time zone of the default Calendar
			defaults.put(SYSTEM_TIME_ZONE, Calendar.getInstance().getTimeZone().getID());
		}
		
		// Each instance starts from its own copy, so a set on one connection affects neither other
		// connections nor the defaults.
		variables = copyTable(defaults);
	}
	
	public String get(String name)
	{
		// setValue stores keys lower-cased, so lowering here makes the lookup ignore case; a null
		// name throws NullPointerException.
		String key = name.toLowerCase();
		if (variables.containsKey(key))
			return (String) variables.get(key);
		return null;
	}
	
	/** True if the variable exists and may be set.  False for the limit
	 * variables, which must not be altered. */
	public boolean isSettable(String name)
	{
		// A limit name returns false at once; any other name counts only if it already exists,
		// e.g. "Autocommit" gives true and an unknown name gives false.
		boolean ok = true;
		for (String ex : LIMIT_KEYS)
		{
			if (StringUtils.equalsIgnoreCase(ex, name))
			{
				ok = false;
				break;
			}
		}
		if (!ok)
			return ok;
		
		return contains(name);
	}
	
	/** Int version of get. */
	public int getInt(String name, int defaultValue)
	{
		try {
			// An unknown name reaches the parser as null from get; a ReportException falls back to
			// defaultValue.
			return StringUtils.parseInt(get(name), defaultValue);
		} catch (ReportException e) {
			return defaultValue;
		}
	}
	
	/** Boolean version of get. */
	public boolean getBoolean(String name, boolean defaultValue)
	{
		try {
			// Unlike getInt, any RuntimeException from parsing falls back to defaultValue.
			return StringUtils.parseBoolean(get(name), defaultValue);
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}
	
	public boolean contains(String name)
	{
		String key = name.toLowerCase();
		return variables.containsKey(key);
	}
	
	public void set(String variableName, String value) {
		// This is the only caller of setValue and passes false, so every stored value is announced
		// to the listener.
		setValue(variableName, value, false);
	}
	
	private void setValue(String variableName, String value, Boolean suppressEvent)
	{
		// A null value is ignored: nothing is stored and the listener is not told.
		if (null == value)
			return;

		// NULL and DEFAULT are matched ignoring case, and NULL clears the variable to an empty
		// string.
		if (value.equalsIgnoreCase("NULL"))
		{
			value = "";
		}
		else if (value.equalsIgnoreCase("DEFAULT"))
		{
			variableName = variableName.toLowerCase();
			// A name with no built-in default resets to an empty string, e.g. set("foo",
			// "default") stores foo as "".
			if (defaults.containsKey(variableName))
				value = (String)defaults.get(variableName);
			else
				value = "";
		}
		
		// Names not yet present are stored too, so set can add new variables.
		variables.put(variableName.toLowerCase(), value);
		
		if (!suppressEvent)
			fireChange(variableName.toLowerCase(), value);
	}
	
	/** Copy all the session variable names to a string array. */
	public String[] names()
	{
		// The array is sized to the current count and filled in the Hashtable's enumeration order,
		// which is unspecified.
		String[] names = new String[variables.size()];
		Enumeration keys = variables.keys();
		int i = 0;
		while (keys.hasMoreElements())
		{
			names[i++] = (String) keys.nextElement();
		}
		return names;
	}
	
	/** Duplicate this instance of session variables. */
	public SessionVariables duplicate()
	{
		// The new instance starts from the defaults, and assignFrom then replaces its table, so
		// values set on this instance carry over.
		SessionVariables copy = new SessionVariables(listener);
		copy.assignFrom(this);
		return copy;
	}
	
	/** Copy assignment from another SessionVariables table into this instance. */
	public void assignFrom(SessionVariables other)
	{
		// The whole table is replaced, not merged, so names missing from other are dropped.
		variables = copyTable(other.variables);
	}
	
	private Hashtable copyTable(Hashtable h)
	{
		Hashtable copy = new Hashtable();
		Enumeration keys = h.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			// Entries are copied into a new table, so later puts on either table stay separate.
			copy.put(key, h.get(key));
		}
		return copy;
	}
	
	private void fireChange(String variableName, String value)
	{
		// With a null listener, notification is skipped.
		if (listener != null)
			listener.variableChanged(variableName, value);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Returns a duplicate instead of calling super.clone.
		return duplicate();
	}
}
