package TeldeVo;

/**
 * The name of an XmlElement that is written without a tag name: the empty name, which an element
 * has only after reset.
 */
class UnnamedElement
{
	static final String NAME = "";
}
