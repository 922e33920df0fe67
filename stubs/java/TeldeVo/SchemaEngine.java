// Stand-in for the runtime library's schema engine behind SchemaEngineDefaults (not in the first
// commit and not to be had): it keeps its settings and reads and writes them through aU.
package TeldeVo;

/**
 * Keeps the settings that SchemaEngineDefaults sets ("eFlag", "bNumber", "b", "c"); aU reads and
 * writes them as config does. Each setting written after the defaults is told to the listener
 * (reportPair: the name, the value).
 */
class SchemaEngine extends ComponentBase
{
	private final MessageSink events;

	SchemaEngine(MessageSink events, Object owner)
	{
		this.events = events;
	}

	@Override
	protected void changed(String name, String value)
	{
		events.reportPair(name, value);
	}

	String aU(String setting)
	{
		return config(setting);
	}

	void e(boolean value)
	{
		set("eFlag", value);
	}

	void b(int value)
	{
		set("bNumber", value);
	}

	void b(String value)
	{
		set("b", value);
	}

	void c(String value)
	{
		set("c", value);
	}
}
