package TeldeVo;

import java.util.Map;
import java.util.TreeMap;

/**
 * The base of the runtime library's engines: the settings an engine keeps, by name with case
 * aside, which its setters write and config reads and writes, and the flag that its owner raises
 * while it applies the engine's defaults (changed tells of the settings written after it); for a
 * component that writes data (ProgressStream), the listener it tells of that data.
 */
public class ComponentBase implements Configurable
{
	/** Raised by the owner while it applies the defaults. */
	public boolean initializing;

	/**
	 * Names match case aside, e.g. "server" reads what setServer wrote under "Server". A name
	 * keeps the spelling under which it was first written.
	 */
	private final Map<String, String> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	/** The listener that a component tells of the data it writes (ProgressStream), or null. */
	protected EngineListener listener;

	/** 2 while the component hands data to its listener: it is busy. */
	protected int state;

	/** Where written data goes: 0 to the listener (WriteToProgressEvent), else only counted. */
	protected int dataMode;

	/** The name the listener is told written data under. */
	protected String dataTarget = "";

	private long written;

	protected void set(String name, Object value)
	{
		// Values are kept as text, e.g. true as "true" and 30 as "30". A null value keeps the name
		// with no value, which config reads back as "".
		settings.put(name, value == null ? null : String.valueOf(value));
		// While the owner applies the defaults, settings are written without calling changed.
		if (!initializing)
			changed(name, settings.get(name));
	}

	/** Called for each setting written while the engine is not initializing; this base tells no one. */
	protected void changed(String name, String value)
	{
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
		// Only the first '=' splits, so "A=b=c" sets A to "b=c". The name is trimmed and the value
		// is not.
		int eq = setting.indexOf('=');
		return eq < 0 ? getSetting(new ConfigSetting(setting.trim(), null))
			: getSetting(new ConfigSetting(setting.substring(0, eq).trim(), setting.substring(eq + 1)));
	}

	/** Reads or writes one setting; a subclass answers the names it holds elsewhere. */
	protected String getSetting(ConfigSetting setting)
	{
		// A write accepts any name, even one never set before. Only a read of an unknown name is
		// error 202.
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

	protected boolean isWriteToProgressEvent()
	{
		return dataMode == 0;
	}

	protected void setWriteToProgressEvent(boolean toListener)
	{
		// Any mode other than 0 only counts; this setter uses 1.
		dataMode = toListener ? 0 : 1;
	}

	/**
	 * Counts length bytes of data as written and, in mode 0, tells the listener of them (onData:
	 * the bytes, the target's name, the bytes written so far, their length) while busy.
	 */
	protected void fireData(byte[] data, int length, int mode, String target)
	{
		// Counted in every mode and without a listener too, so the total given to onData includes
		// data that was never reported.
		written += length;
		if (mode != 0 || listener == null)
			return;
		// state goes back to 0 afterwards, whatever it was before, even when the listener throws.
		state = 2;
		try
		{
			listener.onData(data, target, written, length);
		}
		finally
		{
			state = 0;
		}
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
