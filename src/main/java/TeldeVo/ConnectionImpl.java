package TeldeVo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * The XML reader behind ForwardingConnection. setPath loads a document from its text, setCatalog
 * moves to an element by a path (`a/b`, `/` for the root, `[n]` for the n-th child from 1, `..`
 * for the parent), and the getters read the current element: its name (getCatalog), prefix,
 * local name, parent, attributes (getParams), child elements (getIndexes), text (getOwner) and
 * markup (getTableType). flushBuffer fires the parse events of the whole document to the
 * callback; writeChars takes a document in parts and fires its events once it is complete. Names
 * are read as written, prefixes included; in a path, a name without a prefix also matches by
 * local name.
 */
class ConnectionImpl
{
	boolean initializing;
	private final XmlEventHandler callback;
	/**
	 * Parts given to writeChars that do not yet parse as one document; cleared once they do.
	 */
	private final StringBuilder pending = new StringBuilder();
	private Document document;
	private Element current;

	ConnectionImpl(XmlEventHandler callback, Object owner)
	{
		this.callback = callback;
	}

	/** The reader keeps no trace, so this option changes nothing. */
	void setTracing(boolean tracing)
	{
	}

	/** The reader always keeps the whole document, so this option changes nothing. */
	void setAutoCommit(boolean autoCommit)
	{
	}

	/** The reader always keeps the whole document, so this option changes nothing. */
	void setBuffered(boolean buffered)
	{
	}

	/** The reader reads names as written, so this option changes nothing. */
	void setReadOnly(boolean readOnly)
	{
	}

	/** A setting of the form name=value; the reader has none to change, so each is taken as it is. */
	String unescapeName(String setting)
	{
		return setting;
	}

	String escapeName(String text)
	{
		return StringUtils.escapeXml(text);
	}

	/** Loads the document the text holds; the root element becomes the current one. */
	void setPath(String xml)
	{
		// A text that does not parse is error 1, nothing is fired, and the document loaded before
		// stays.
		document = parse(xml);
		current = document.getDocumentElement();
	}

	/** Takes the next part of a document; once the parts make a whole document, its events are fired. */
	void writeChars(char[] text, int offset, int length)
	{
		// Each part is added before the parse is tried, so the part that completes the document
		// ends the wait at once.
		pending.append(text, offset, length);
		Document whole;
		try
		{
			// A document still missing its end fails to parse. That failure means wait for more,
			// and the text is kept.
			whole = builder(pending.toString());
		}
		catch (Exception e)
		{
			return;
		}
		pending.setLength(0);
		// The parsed document replaces the one loaded before.
		document = whole;
		fire();
	}

	/** Fires the events of the loaded document. */
	void flushBuffer()
	{
		// Error 2 when neither setPath nor writeChars has loaded a document.
		if (document == null)
			throw new ErrorCodeException(2, "No XML document has been loaded.");
		fire();
	}

	/** Whether the path leads to an element. */
	boolean isKeyword(String path)
	{
		return find(path) != null;
	}

	/** Moves to the element the path leads to. */
	void setCatalog(String path)
	{
		Element target = find(path);
		// Error 3, and the current element stays where it was.
		if (target == null)
			throw new ErrorCodeException(3, "No element is found at the path: " + path);
		current = target;
	}

	/** Drops the document. */
	void finish()
	{
		document = null;
		current = null;
		pending.setLength(0);
	}

	void close()
	{
		finish();
	}

	String getCatalog()
	{
		return current == null ? null : current.getTagName();
	}

	String getSchema()
	{
		String name = getCatalog();
		// The prefix of the current name, e.g. "x" for "x:item". It is "" when there is no colon
		// or no current element.
		return name == null || name.indexOf(':') < 0 ? "" : name.substring(0, name.indexOf(':'));
	}

	String getTableName()
	{
		return XsdUtil.stripPrefix(getCatalog());
	}

	/** The name of the current element's parent, or null at the root. */
	String getRemarks()
	{
		return current != null && current.getParentNode() instanceof Element ? ((Element)current.getParentNode()).getTagName() : null;
	}

	/** The markup of the current element, its own tag included. */
	String getTableType()
	{
		StringBuilder markup = new StringBuilder();
		// Needs a current element, so a document must be loaded.
		markup(current, markup);
		return markup.toString();
	}

	private static void markup(Node node, StringBuilder out)
	{
		if (node instanceof Element)
		{
			// Attributes come in the parser's order, which need not be the written one. Comments
			// and processing instructions are left out.
			out.append('<').append(((Element)node).getTagName());
			NamedNodeMap attributes = node.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++)
				out.append(' ').append(attributes.item(i).getNodeName()).append("=\"").append(StringUtils.escapeXml(attributes.item(i).getNodeValue())).append('"');
			out.append('>');
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
				markup(child, out);
			out.append("</").append(((Element)node).getTagName()).append('>');
		}
		else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
			out.append(StringUtils.escapeXml(node.getNodeValue()));
	}

	/** The text of the current element and its descendants. */
	String getOwner()
	{
		// The text of all descendants joined with no separator, e.g. <a>x<b>y</b></a> gives "xy".
		return current == null ? null : current.getTextContent();
	}

	/** The attributes of the current element. */
	List<ParamInfo> getParams()
	{
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		NamedNodeMap attributes = current == null ? null : current.getAttributes();
		for (int i = 0; attributes != null && i < attributes.getLength(); i++)
		{
			Node attribute = attributes.item(i);
			// Each attribute gives its full name, its name without prefix, and its value.
			params.add(new ParamInfo(attribute.getNodeName(), XsdUtil.stripPrefix(attribute.getNodeName()), attribute.getNodeValue()));
		}
		return params;
	}

	/** The child elements of the current element. */
	List<IndexInfo> getIndexes()
	{
		List<IndexInfo> children = new ArrayList<IndexInfo>();
		for (Element child : children(current))
			children.add(new IndexInfo(child.getTagName(), XsdUtil.stripPrefix(child.getTagName()), child.getTextContent()));
		return children;
	}

	private static Document builder(String xml) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Not namespace-aware, so names keep their prefixes; getSchema and XsdUtil.stripPrefix
		// split them by hand.
		factory.setNamespaceAware(false);
		// External entities and DTDs are not loaded, so only the given text is read.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		javax.xml.parsers.DocumentBuilder parser = factory.newDocumentBuilder();
		// Warnings and recoverable errors are ignored; fatal errors still throw SAXParseException.
		parser.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
		return parser.parse(new InputSource(new StringReader(xml)));
	}

	private static Document parse(String xml)
	{
		// Blank text is error 1 before any parse, with its own message.
		if (StringUtils.isBlank(xml))
			throw new ErrorCodeException(1, "The XML document is empty.");
		try
		{
			return builder(xml);
		}
		catch (SAXParseException e)
		{
			// A parse error names the line on which it was found.
			throw new ErrorCodeException(e, 1, "The XML document is not valid at line " + e.getLineNumber() + ": " + e.getMessage());
		}
		catch (Exception e)
		{
			throw new ErrorCodeException(e, 1, "The XML document is not valid: " + e.getMessage());
		}
	}

	private static List<Element> children(Node parent)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
				children.add((Element)child);
		}
		return children;
	}

	/** The element a path leads to from the current one, or null. */
	private Element find(String path)
	{
		if (document == null || path == null)
			return null;
		Node at = current;
		// A leading / starts at the document node, so the first step must name the root element;
		// "/" alone gives the root.
		if (path.startsWith("/"))
		{
			at = document;
			path = path.substring(1);
			if (path.isEmpty())
				return document.getDocumentElement();
		}
		// Empty steps and "." stay where they are, so "a//b" reads as "a/b".
		for (String step : path.split("/"))
		{
			if (at == null)
				return null;
			if (step.isEmpty() || step.equals("."))
				continue;
			if (step.equals(".."))
			{
				// ".." above the root gives null, and the path then leads nowhere.
				at = at.getParentNode() instanceof Element ? at.getParentNode() : null;
				continue;
			}
			String name = step;
			int index = 1;
			int bracket = step.indexOf('[');
			if (bracket >= 0 && step.endsWith("]"))
			{
				name = step.substring(0, bracket);
				// [n] counts from 1. A missing or unreadable number gives 0, which matches no
				// child, so the step fails.
				index = StringUtils.toInt(step.substring(bracket + 1, step.length() - 1), 0);
			}
			Node found = null;
			int seen = 0;
			for (Element child : children(at))
			{
				// An empty name, as in "[2]", matches any child element. A name without a prefix
				// also matches by local name, so "item" finds "x:item", while "x:item" matches
				// only itself.
				if ((name.isEmpty() || name.equals(child.getTagName()) || name.indexOf(':') < 0 && name.equals(XsdUtil.stripPrefix(child.getTagName())))
					&& ++seen == index)
				{
					found = child;
					break;
				}
			}
			at = found;
		}
		return (Element)at;
	}

	/** Fires the document's events, the current element following each start tag. */
	private void fire()
	{
		// Without a callback nothing is fired and the current element is left as it was.
		if (callback == null)
			return;
		callback.onDocumentStart("");
		fire(document.getDocumentElement());
		callback.onDocumentEnd("");
	}

	private void fire(Element element)
	{
		String name = element.getTagName();
		// Empty means no child nodes at all, so whitespace or a comment makes an element
		// non-empty.
		boolean empty = !element.hasChildNodes();
		// Set before the event, since getSchema reads the current element and the callback may
		// read it through the getters.
		current = element;
		callback.onStartElement(getSchema(), name, XsdUtil.stripPrefix(name), empty);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
				fire((Element)child);
			else if (child.getNodeType() == Node.CDATA_SECTION_NODE)
				callback.onCdata(child.getNodeValue());
			else if (child.getNodeType() == Node.TEXT_NODE)
				callback.onText(child.getNodeValue());
			else if (child.getNodeType() == Node.COMMENT_NODE)
				callback.onComment(child.getNodeValue());
		}
		// Set again because the children moved it, so the end event sees its own element; after
		// the root's end, the root is current.
		current = element;
		callback.onEndElement(getSchema(), name, XsdUtil.stripPrefix(name), empty);
	}
}
