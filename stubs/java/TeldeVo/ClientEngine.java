// Stand-in for the runtime library's expression engine, behind CallbackClient (not in the first
// commit and not to be had): the script engine's property paths, with its own events.
package TeldeVo;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the settings that CallbackClient sets; evaluate gives the value of a property path of the
 * source object, as ScriptEngine does, and hands its bytes to the listener (onData).
 */
class ClientEngine extends ScriptEngine
{
	private final ClientEventListener events;

	ClientEngine(ClientEventListener events, Object source)
	{
		super((EngineListener)null, source);
		this.events = events;
	}

	void setTracing(boolean tracing)
	{
		set("Tracing", tracing);
	}

	void setLevel(int level)
	{
		set("Level", level);
	}

	void setPrefix(String prefix)
	{
		set("Prefix", prefix);
	}

	@Override
	String evaluate(String script)
	{
		String result = super.evaluate(script);
		events.onData(result.getBytes(StandardCharsets.UTF_8));
		return result;
	}
}
