// Stand-in for the runtime library's text translator behind EventForwarder (not in the first
// commit and not to be had): it escapes text with commons-text.
package TeldeVo;

import java.nio.charset.StandardCharsets;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Keeps the settings that EventForwarder sets. translate gives the text between Prefix and Suffix,
 * its HTML entities escaped where EscapeEntities is on (commons-text) and its line breaks made
 * "<br>" where ConvertNewlines is on, and tells the listener of it (onData: the bytes, the text
 * translated, 0, their length).
 */
class TextTranslator extends ComponentBase
{
	private final EngineListener events;

	TextTranslator(EngineListener events, Object owner)
	{
		this.events = events;
	}

	void setStrict(boolean strict) { set("Strict", strict); }
	void setHeader(String header) { set("Header", header); }
	void setIndent(int indent) { set("Indent", indent); }
	void setMode(int mode) { set("Mode", mode); }
	void setPrefix(String prefix) { set("Prefix", prefix); }
	void setSuffix(String suffix) { set("Suffix", suffix); }
	void setConvertNewlines(boolean convert) { set("ConvertNewlines", convert); }
	void setFormat(String format) { set("Format", format); }
	void setEscapeEntities(boolean escape) { set("EscapeEntities", escape); }

	String translate(String text)
	{
		String translated = Boolean.parseBoolean(get("EscapeEntities")) ? StringEscapeUtils.escapeHtml4(text) : text;
		if (Boolean.parseBoolean(get("ConvertNewlines")))
			translated = translated.replaceAll("\r?\n", "<br>");
		translated = get("Prefix") + translated + get("Suffix");
		byte[] bytes = translated.getBytes(StandardCharsets.UTF_8);
		events.onData(bytes, text, 0, bytes.length);
		return translated;
	}
}
