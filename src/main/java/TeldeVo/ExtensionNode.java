package TeldeVo;

import java.util.Vector;

/**
 * The originator information of a CMS EnvelopedData (OriginatorInfo): certificates ([0]) and
 * revocation lists ([1]), each optional.
 */
class ExtensionNode
{
	public Vector<TlvRecord> certificates = null;
	public Vector<SectionRecord> crls = null;

	public void parse(ByteReader reader, int tag)
	{
		reader.beginElement(tag);
		// 0xA0 is the context-specific constructed tag [0]. A list stays null when absent, which
		// is not the same as an empty list.
		if (reader.hasMore() && reader.peekTag() == 0xA0)
		{
			certificates = new Vector<TlvRecord>();
			// Reads entries until the [0] element has no more.
			for (reader.beginElement(0xA0); reader.hasMore(); )
			{
				certificates.add(new TlvRecord());
				certificates.lastElement().parse(reader);
			}
			reader.endElement();
		}
		if (reader.hasMore() && reader.peekTag() == 0xA1)
		{
			crls = new Vector<SectionRecord>();
			for (reader.beginElement(0xA1); reader.hasMore(); )
			{
				crls.add(new SectionRecord());
				crls.lastElement().decode(reader);
			}
			reader.endElement();
		}
		reader.endElement();
	}
}
