package TeldeVo;

/**
 * Receives the parse events of an XML document from the reader (ForwardingConnection): each start
 * and end tag with its prefix, qualified name, local name and whether it is empty, the text between
 * tags, and the document's boundaries. While a start tag's event runs, the reader's current element
 * is that element, so its attributes can be read.
 */
public interface XmlEventHandler
{
	void onStartElement(String namespace, String tagName, String localName, boolean empty);

	/**
	 * XmlResponseHandler pops its element stacks here, so every start event needs a matching end
	 * event.
	 */
	void onEndElement(String namespace, String tagName, String localName, boolean empty);

	/**
	 * XmlResponseHandler appends each call, so one element's text may arrive over several calls.
	 */
	void onText(String text);

	void onDocumentStart(String name);

	void onDocumentEnd(String name);

	void onError(int line, String errorText);

	void onAttributes(String tagName, String[] attributes);

	void onComment(String comment);

	void onCdata(String cdata);

	void onEntity(String name);

	void onAttribute(String name, String value);

	void onNamespace(String prefix, String namespace);
}
