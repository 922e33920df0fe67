package TeldeVo;

import java.util.Vector;

/**
 * A relative distinguished name: a set of attribute types and values.
 */
class AttributeEntry
{
	public Vector<AttributeTypeAndValue> attributes = new Vector<AttributeTypeAndValue>();

	public void read(ByteReader reader)
	{
		reader.beginSet();
		// Reads until the set's content runs out; an empty set leaves no attributes.
		while (reader.hasMore())
		{
			AttributeTypeAndValue attr = new AttributeTypeAndValue();
			attr.decode(reader);
			attributes.add(attr);
		}
		reader.endSet();
	}

	public void write(AsnBuilder writer)
	{
		writer.beginSet();
		for (AttributeTypeAndValue attr : attributes)
			attr.encode(writer);
		writer.endSet();
	}

	/**
	 * Equal when both hold equal attributes, in any order.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Only size and membership are compared, so duplicates are not counted: {x, x, y} and {x,
		// y, y} compare equal.
		return obj instanceof AttributeEntry && ((AttributeEntry) obj).attributes.size() == attributes.size()
			&& attributes.containsAll(((AttributeEntry) obj).attributes);
	}
}
