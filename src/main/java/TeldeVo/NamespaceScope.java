package TeldeVo;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import org.xml.sax.helpers.NamespaceSupport;

/**
 * One element's scope while NamespaceStack reads a document: its qualified name, the namespaces
 * it declares (xmlns for the default one, xmlns:p for the prefix p), which the JDK's
 * NamespaceSupport keeps, its other attributes, and whether an element rule matched it.
 */
class NamespaceScope
{
	private final NamespaceSupport namespaces = new NamespaceSupport();
	private final Properties attributes = new Properties();
	private String name = "";
	private boolean matched;

	NamespaceScope()
	{
		// Without a pushed context, declarePrefix would have no level of this scope's own to hold
		// the declarations added.
		namespaces.pushContext();
	}

	String getName()
	{
		return name;
	}

	void setName(String name)
	{
		this.name = name;
	}

	void addNamespace(String attribute, String uri)
	{
		// "xmlns" has no colon and declares the default prefix ""; for "xmlns:p", the text after
		// the colon is the prefix.
		int colon = attribute.indexOf(':');
		namespaces.declarePrefix(colon < 0 ? "" : attribute.substring(colon + 1), uri);
	}

	void addAttribute(String attribute, String value)
	{
		attributes.setProperty(attribute, value);
	}

	/**
	 * Writes the URI that this scope gives the prefix ("" for the default namespace; xml is known
	 * everywhere) into output; false, output untouched, where it gives none.
	 */
	boolean tryResolve(String prefix, ByteArrayBuilder output)
	{
		String uri = namespaces.getURI(prefix);
		if (uri == null)
			return false;
		output.setString(uri);
		return true;
	}

	/** Adds the prefixes this scope declares to list; with skipExisting, those not in it yet. */
	void collect(List<String> list, boolean skipExisting)
	{
		// Only the prefixes declared in this scope are listed, with the default namespace as ""
		// among them.
		for (Enumeration e = namespaces.getDeclaredPrefixes(); e.hasMoreElements();)
		{
			String prefix = (String)e.nextElement();
			// Without skipExisting, a prefix already in the list is added again.
			if (!skipExisting || !list.contains(prefix))
				list.add(prefix);
		}
	}

	boolean isMatched()
	{
		return matched;
	}

	void setMatched(boolean matched)
	{
		this.matched = matched;
	}
}
