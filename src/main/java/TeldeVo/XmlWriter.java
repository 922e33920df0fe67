package TeldeVo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds XML from values written at paths, such as write("bsvc:Ref[0]/bsvc:ID@bsvc:type", "WID"):
 * each step names an element, an index in brackets tells elements of one name apart, and @name
 * names an attribute of the last element. Elements keep the order in which they were first named.
 */
public class XmlWriter
{
	private final Element root = new Element(null);
	private boolean formatted = true;

	private static class Element
	{
		final String name;
		/**
		 * Keyed by the whole step, index included, so "Ref[0]" and "Ref[1]" are two elements named
		 * "Ref".
		 */
		final Map<String, Element> children = new LinkedHashMap<String, Element>();
		final Map<String, String> attributes = new LinkedHashMap<String, String>();
		String text;
		boolean markup;

		Element(String name)
		{
			this.name = name;
		}
	}

	/** Whether each element goes on a line of its own, indented. */
	public void setFormatted(boolean formatted)
	{
		this.formatted = formatted;
	}

	/** Sets the text of the element, or the attribute, at the path. */
	public void write(String path, String value)
	{
		// The first '@' splits the path; what follows it is the attribute name as written.
		int at = path.indexOf('@');
		Element element = element(at < 0 ? path : path.substring(0, at));
		if (at < 0)
			element.text = value;
		else
			element.attributes.put(path.substring(at + 1), value);
	}

	/** Sets the content of the element at the path: text, or markup written as it is when escape is false. */
	public void writeElement(String path, String value, boolean escape)
	{
		Element element = element(path);
		element.text = value;
		element.markup = !escape;
	}

	private Element element(String path)
	{
		Element element = root;
		for (String step : path.split("/"))
		{
			// Empty steps are skipped, so a leading or doubled slash changes nothing.
			if (step.isEmpty())
				continue;
			Element child = element.children.get(step);
			if (child == null)
			{
				child = new Element(step.indexOf('[') < 0 ? step : step.substring(0, step.indexOf('[')));
				element.children.put(step, child);
			}
			element = child;
		}
		return element;
	}

	@Override
	public String toString()
	{
		StringBuilder xml = new StringBuilder();
		// The root has no name of its own; each top-level element is written in turn.
		for (Element child : root.children.values())
			append(xml, child, 0);
		return xml.toString();
	}

	private void append(StringBuilder xml, Element element, int depth)
	{
		String indent = formatted ? "  ".repeat(depth) : "";
		xml.append(indent).append('<').append(element.name);
		for (Map.Entry<String, String> attribute : element.attributes.entrySet())
			xml.append(' ').append(attribute.getKey()).append("=\"").append(StringUtils.escapeXml(attribute.getValue())).append('"');
		xml.append('>');
		if (element.text != null)
			xml.append(element.markup ? element.text : StringUtils.escapeXml(element.text));
		if (!element.children.isEmpty())
		{
			if (formatted)
				xml.append("\r\n");
			for (Element child : element.children.values())
				append(xml, child, depth + 1);
			// With formatting, the closing tag is indented only after children; lines end in
			// "\r\n".
			xml.append(indent);
		}
		xml.append("</").append(element.name).append('>');
		if (formatted)
			xml.append("\r\n");
	}
}
