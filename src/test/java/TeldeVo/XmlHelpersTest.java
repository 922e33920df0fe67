package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The XML helpers of the runtime library: XmlElement writes a tree that the JDK parses back;
 * NamespaceStack, a SAX filter, resolves prefixes and passes on the elements its rules pick.
 */
class XmlHelpersTest
{
	@Test
	void elementTreeIsWrittenAsXml() throws Exception
	{
		XmlElement order = new XmlElement("order");
		// The ampersand and quotes must be escaped inside the attribute, or the parse below fails
		// or reads back a different value.
		order.addAttribute("id", "7 & \"8\"");
		order.addChild(new XmlElement("item", "a<b"));
		// With this constructor "fast" ends up as the value of a "kind" attribute, not as element
		// text, as the assertion on note checks.
		order.addChild(new XmlElement("note", "fast", "kind", null, true));
		XmlElement raw = new XmlElement("raw", "<i>x</i>");
		// With escaping off the text is written verbatim, so <i> parses as a child element; the
		// count of one "i" below depends on it.
		raw.setEscapeText(false);
		order.addChild(raw);
		StringBuilder sb = new StringBuilder();
		order.writeTo("", sb);

		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new InputSource(new StringReader(sb.toString()))).getDocumentElement();
		assertEquals("order", root.getTagName());
		assertEquals("7 & \"8\"", root.getAttribute("id"));
		assertEquals("a<b", root.getElementsByTagName("item").item(0).getTextContent());
		assertEquals("fast", ((Element)root.getElementsByTagName("note").item(0)).getAttribute("kind"));
		assertEquals(1, root.getElementsByTagName("i").getLength());

		ReportException e = assertThrows(ReportException.class, () -> new XmlElement(""));
		assertEquals("You must specify an element name.", e.getMessage());
	}

	/**
	 * Prefix a is bound again to urn:a2 inside b:item, and y, having no prefix, takes the default
	 * namespace urn:d.
	 */
	static final String DOC = "<a:root xmlns:a='urn:a' xmlns='urn:d'><b:item xmlns:b='urn:b'>"
		+ "<a:x xmlns:a='urn:a2'>t</a:x></b:item><y/></a:root>";

	@Test
	void namespacesResolveInNestedScopesWhileReading() throws Exception
	{
		List<String> seen = new ArrayList<String>();
		// A one-element array lets the anonymous handler reach the stack it is handed to, which
		// does not exist yet while the handler is built.
		NamespaceStack[] stack = new NamespaceStack[1];
		stack[0] = new NamespaceStack(SAXParserFactory.newInstance().newSAXParser().getXMLReader(), new DefaultHandler()
		{
			@Override
			public void startElement(String uri, String localName, String qName, Attributes atts)
			{
				String prefix = XmlAttribute.prefixOf(qName);
				List<String> outer = new ArrayList<String>();
				stack[0].collectNamespaces(outer);
				// true gives the innermost binding, false the binding of the enclosing scopes (""
				// when there is none); outer lists the prefixes of enclosing scopes, nearest
				// first, without the current element's own.
				seen.add(qName + "=" + stack[0].applyFrom(prefix, true) + " outer " + prefix + "=" + stack[0].applyFrom(prefix, false) + " " + outer);
			}
		});
		stack[0].parse(new InputSource(new StringReader(DOC)));
		assertEquals(List.of("a:root=urn:a outer a= []",
			"b:item=urn:b outer b= [a, ]",
			"a:x=urn:a2 outer a=urn:a [b, a, ]",
			"y=urn:d outer =urn:d [a, ]"), seen);
	}

	@Test
	void rulesPickTheElementsPassedOn() throws Exception
	{
		// Mode 0 passes only the subtrees the rules match, text included; mode 1 passes everything
		// outside them; mode 2 passes all.
		assertEquals("[b:item, a:x, t]", filtered("b:item", 0));
		assertEquals("[a:root, y]", filtered("b:item", 1));
		assertEquals("[a:x, t, y]", filtered("b:item/a:x, a:root/y", 0));
		// Each step is a direct child: a:x lies under b:item, not under a:root, so nothing
		// matches.
		assertEquals("[]", filtered("a:root/a:x", 0));
		assertEquals("[a:root, b:item, a:x, t, y]", filtered("b:item", 2));
	}

	static String filtered(String rules, int mode) throws Exception
	{
		List<String> events = new ArrayList<String>();
		NamespaceStack stack = new NamespaceStack(SAXParserFactory.newInstance().newSAXParser().getXMLReader(), new DefaultHandler()
		{
			@Override
			public void startElement(String uri, String localName, String qName, Attributes atts)
			{
				events.add(qName);
			}

			@Override
			public void characters(char[] ch, int start, int length)
			{
				events.add(new String(ch, start, length));
			}
		});
		stack.parseRules(rules);
		stack.setMode(mode);
		stack.parse(new InputSource(new StringReader(DOC)));
		return events.toString();
	}
}
