package TeldeVo;

/**
 * An attribute of a start tag as XmlReaderBase reads it: its qualified name, split at the colon
 * into prefix (empty when it has none) and local name, and its value.
 */
class XmlAttribute extends ParamInfo
{
	XmlAttribute(String qName, String value)
	{
		// ParamInfo holds the qualified name as name, the local name as type and the value as
		// mode.
		super(qName, XsdUtil.stripPrefix(qName), value);
	}

	String getPrefix()
	{
		return prefixOf(getName());
	}

	String getLocalName()
	{
		return getType();
	}

	String getValue()
	{
		return getMode();
	}

	/** The prefix of a qualified name, as XsdUtil.stripPrefix takes it off. */
	static String prefixOf(String qName)
	{
		int colon = qName.indexOf(':');
		// A leading colon, or none, gives no prefix.
		return colon > 0 ? qName.substring(0, colon) : "";
	}
}
