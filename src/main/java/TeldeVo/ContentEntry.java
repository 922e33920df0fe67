package TeldeVo;

import java.util.Vector;

/**
 * One X.509 general name: a directory name ([4]) in attributeSet, any other name as its tag and
 * content.
 */
class ContentEntry
{
	public int tag = 0xA4;
	public AttributeList attributeSet = null;
	public byte[] value = SharedConstants.DEFAULT_BYTES;

	public void readFrom(ByteReader reader)
	{
		// Only the tag is peeked here; a name of any other kind is kept as the bytes readBytes
		// gives, with no further parsing.
		tag = reader.peekTag();
		if (tag != 0xA4)
		{
			value = reader.readBytes();
			return;
		}
		reader.beginElement(tag);
		attributeSet = new AttributeList();
		attributeSet.read(reader);
		reader.endElement();
	}

	public void writeTo(AsnBuilder writer)
	{
		if (attributeSet == null)
		{
			// A name not read as a directory name is written back from its tag and value.
			writer.writeTagAndValue(tag, value);
			return;
		}
		writer.beginElement(0xA4);
		attributeSet.write(writer);
		writer.endElement();
	}

	/**
	 * Reads the names of a sequence (GeneralNames).
	 */
	static public void readAll(ByteReader reader, Vector<ContentEntry> names)
	{
		// 48 is 0x30, the universal SEQUENCE tag.
		readAll(reader, 48, names);
	}

	static public void readAll(ByteReader reader, int tag, Vector<ContentEntry> names)
	{
		reader.beginElement(tag);
		// Names are appended, so entries already in the vector stay; an empty sequence adds none.
		while (reader.hasMore())
		{
			ContentEntry name = new ContentEntry();
			name.readFrom(reader);
			names.add(name);
		}
		reader.endElement();
	}

	static public void writeAll(Vector<ContentEntry> names, AsnBuilder writer)
	{
		writer.beginSequence();
		for (ContentEntry name : names)
			name.writeTo(writer);
		writer.endSequence();
	}
}
