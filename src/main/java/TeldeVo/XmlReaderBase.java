package TeldeVo;

import java.util.List;
import java.util.Vector;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * An XML reader filter on the JDK's SAX: the events that the parent reader (context, such as a
 * SAXParser's XMLReader, which reads names as written) sends come to handleEvent as numbered events
 * with the element's prefix, local name and qualified name: 1 a start tag, whose attributes are in
 * attributes while it runs, 2 an end tag, 3 text (the last argument). fireEvent passes an event on
 * to the content handler (infoset).
 */
abstract class XmlReaderBase extends XMLFilterImpl
{
	protected ByteArrayBuilder output = new ByteArrayBuilder();
	protected Vector attributes = new Vector();
	/**
	 * Attributes of the start tag being passed on; fireEvent hands them on with event 1.
	 */
	private Attributes current = new AttributesImpl();

	XmlReaderBase(Object context, Object infoset)
	{
		super((XMLReader)context);
		setContentHandler((ContentHandler)infoset);
	}

	public void reset()
	{
		output.clear();
		attributes.clear();
	}

	protected abstract void handleEvent(int eventType, String nsPrefix, String localName, String qName, String text);

	protected void fireEvent(int eventType, String nsPrefix, String localName, String qName, String text)
	{
		try
		{
			// The namespace URI goes on empty; names go on as the parent read them.
			if (eventType == 1)
				super.startElement("", localName, qName, current);
			else if (eventType == 2)
				super.endElement("", localName, qName);
			else
				super.characters(text.toCharArray(), 0, text.length());
		}
		catch (SAXException e)
		{
			// SAX failures from the content handler leave as ErrorCodeException.
			throw new ErrorCodeException(e);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts)
	{
		// Kept for fireEvent(1); attributes stays the last start tag's through later end and text
		// events.
		current = atts;
		attributes.clear();
		for (int i = 0; i < atts.getLength(); i++)
			attributes.add(new XmlAttribute(atts.getQName(i), atts.getValue(i)));
		// Prefix and local name are split from qName, not taken from the parent's uri or
		// localName.
		handleEvent(1, XmlAttribute.prefixOf(qName), XsdUtil.stripPrefix(qName), qName, null);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		handleEvent(2, XmlAttribute.prefixOf(qName), XsdUtil.stripPrefix(qName), qName, null);
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// Copied out, since the parent may reuse ch after the call.
		handleEvent(3, null, null, null, new String(ch, start, length));
	}

	/** Adds the parts of value between the separators, trimmed, to parts. */
	static void split(String value, String separator, List<String> parts)
	{
		for (String part : StringUtils.split(value, separator))
			parts.add(part.trim());
	}

	static boolean hasPrefix(String name, String prefix)
	{
		return name.startsWith(prefix);
	}
}
