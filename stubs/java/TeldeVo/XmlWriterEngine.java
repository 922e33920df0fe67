// Stand-in for the runtime library's XML writer behind XmlWriterAdapter (not in the first commit
// and not to be had; not the driver's XmlWriter, the SOAP criteria writer): it writes XML again,
// one element a line, with the JDK's XML parser reading it.
package TeldeVo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps the settings that XmlWriterAdapter sets. invoke gives the XML document it is given written
 * again: each element on a line of its own, indented by Indent once for each element around it,
 * its name after Prefix and a colon where Prefix is set, the lines ended by LineBreak; an element
 * that holds only text keeps it on its line. The listener is told of each element written
 * (onMessage: its depth, its name). Text that is no XML document is error 203.
 */
class XmlWriterEngine extends ComponentBase
{
	private final MessageListener events;

	XmlWriterEngine(MessageListener events, Object owner)
	{
		this.events = events;
	}

	void setConnected(boolean connected)
	{
		set("Connected", connected);
	}

	void setLineBreak(String lineBreak)
	{
		set("LineBreak", lineBreak);
	}

	void setIndent(String indent)
	{
		set("Indent", indent);
	}

	void setPrefix(String prefix)
	{
		set("Prefix", prefix);
	}

	String invoke(String xml)
	{
		Element root;
		try
		{
			DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			parser.setErrorHandler(new DefaultHandler());
			root = parser.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		}
		catch (SAXException | IOException | ParserConfigurationException e)
		{
			throw new ErrorCodeException(e, 203, "The XML can't be read: " + e.getMessage());
		}
		StringBuilder out = new StringBuilder();
		write(root, 0, out);
		return out.toString();
	}

	private void write(Element element, int depth, StringBuilder out)
	{
		String name = get("Prefix").isEmpty() ? element.getTagName() : get("Prefix") + ":" + element.getTagName();
		events.onMessage(depth, name);
		String indent = get("Indent").repeat(depth);
		out.append(indent).append('<').append(name);
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			out.append(' ').append(attributes.item(i).getNodeName()).append("=\"").append(StringUtils.escapeXml(attributes.item(i).getNodeValue())).append('"');
		List<Element> children = new ArrayList<>();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				children.add((Element)child);
		if (!children.isEmpty())
		{
			out.append('>').append(get("LineBreak"));
			for (Element child : children)
				write(child, depth + 1, out);
			out.append(indent);
		}
		else if (!element.getTextContent().isEmpty())
			out.append('>').append(StringUtils.escapeXml(element.getTextContent()));
		else
		{
			out.append("/>").append(get("LineBreak"));
			return;
		}
		out.append("</").append(name).append('>').append(get("LineBreak"));
	}
}
