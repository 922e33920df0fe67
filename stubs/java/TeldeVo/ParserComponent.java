// Stand-in for the runtime library's parser component behind ParserEventRelay (not in the first
// commit and not to be had): it keeps its settings, which config reads and writes.
package TeldeVo;

/**
 * Keeps the settings that ParserEventRelay sets (Enabled, Limit, Strict, Indent, Validating). Each
 * setting written after the defaults is told to the listener (writePair: the name, the value).
 */
class ParserComponent extends ComponentBase
{
	private final ProtocolWriter events;

	ParserComponent(ProtocolWriter events, Object context)
	{
		this.events = events;
	}

	@Override
	protected void changed(String name, String value)
	{
		events.writePair(name, value);
	}

	void setEnabled(boolean enabled)
	{
		set("Enabled", enabled);
	}

	void setLimit(int limit)
	{
		set("Limit", limit);
	}

	void setStrict(boolean strict)
	{
		set("Strict", strict);
	}

	void setIndent(int indent)
	{
		set("Indent", indent);
	}

	void setValidating(boolean validating)
	{
		set("Validating", validating);
	}
}
