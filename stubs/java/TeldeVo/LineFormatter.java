// Stand-in for the runtime library's line formatter behind MessageForwarder (not in the first
// commit and not to be had): it puts a prefix before each line.
package TeldeVo;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the settings that MessageForwarder sets. formatText gives each line of the text with
 * Prefix before it, the lines ended by CRLF (Mode 0) or LF (any other mode), and tells the listener
 * of the result (onMessage: the number of lines, the text formatted); with EchoEnabled it first
 * hands the listener the text as given (onData).
 */
class LineFormatter extends ComponentBase
{
	private final ClientEventListener events;

	LineFormatter(ClientEventListener events, Object owner)
	{
		this.events = events;
	}

	void setEchoEnabled(boolean echo)
	{
		set("EchoEnabled", echo);
	}

	void setMode(int mode)
	{
		set("Mode", mode);
	}

	void setPrefix(String prefix)
	{
		set("Prefix", prefix);
	}

	String formatText(String text)
	{
		if (Boolean.parseBoolean(get("EchoEnabled")))
			events.onData(text.getBytes(StandardCharsets.UTF_8));
		String[] lines = text.split("\r?\n");
		StringBuilder formatted = new StringBuilder();
		for (String line : lines)
			formatted.append(get("Prefix")).append(line).append("0".equals(get("Mode")) ? "\r\n" : "\n");
		events.onMessage(lines.length, formatted.toString());
		return formatted.toString();
	}
}
