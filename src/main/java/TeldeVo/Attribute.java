package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A tagged value: an identifier, a tag, a text value and numbered child values. A child made by
 * createText is tagged 161 and one made by createString 177; both give their text back as it
 * is.
 */
class Attribute
{
	private long identifier;
	private int tag;
	private String value;
	private final List<Attribute> children = new ArrayList<Attribute>();

	protected long createIdentifier(long id)
	{
		return id;
	}

	public long getIdentifier()
	{
		return identifier;
	}

	public void setIdentifier(long identifier)
	{
		this.identifier = identifier;
	}

	public int getTag()
	{
		return tag;
	}

	public void setTag(int tag)
	{
		this.tag = tag;
	}

	/**
	 * The child at a position, or null.
	 */
	public Attribute getChild(int index)
	{
		return index < children.size() ? children.get(index) : null;
	}

	/**
	 * Puts a child at a position; null removes it.
	 */
	public void setChild(Attribute child, int index)
	{
		while (children.size() <= index)
			children.add(null);
		children.set(index, child);
	}

	public String getStringValue()
	{
		return value;
	}

	/**
	 * The value as text; the direction does not change plain text.
	 */
	public String formatValue(boolean isOut)
	{
		return value == null ? "" : value;
	}

	protected String textOrDefault(Attribute a, String defaultValue)
	{
		return a == null || a.value == null ? defaultValue : a.value;
	}

	protected Attribute createText(String text)
	{
		return create(161, text);
	}

	protected Attribute createString(String text)
	{
		return create(177, text);
	}

	private static Attribute create(int tag, String text)
	{
		Attribute a = new Attribute();
		a.tag = tag;
		a.value = text;
		return a;
	}
}
