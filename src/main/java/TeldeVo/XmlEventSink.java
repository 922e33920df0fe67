/*
 * Receives XML parse events as separate calls: start and end tags with name, display form, line
 * and raw text, and also attributes, text, entities, notations, declarations, comments, processing
 * instructions, skipped content, end of document and errors.
 */
package TeldeVo;

public interface XmlEventSink {
	void startTag(String _name, String _display, int _line, String _raw);
	
	void endDocument();
	
	void endTag(String _name, String _display, int _line, String _raw);

	void attribute(String _name, String _value, String _display);

	void entity(int _depth, String _value);
	
	void notation(String _name, String _location);
	
	void declaration(String _name, String _exports, String _system, String _expression);
	
	void text(String _value, String _display, String _raw);
	
	void skipped(String _value, String _exports, String _system, String _expression);

	void comment(String _value, String _exports, String _system);

	void processingInstruction(String _value);
	
	/**
	 * Error reports carry depth, line, text, priority, warning, value and a numeric code together
	 * in a single call.
	 */
	void error(int _depth, String _display, int _line, String _text, String _priority, String _warning, String _value, int _code);
}
