package TeldeVo;

/**
 * An X.509 algorithm identifier: an OID and its parameters, if any, kept encoded, in one sequence.
 */
class AttributeMap
{
	public String type = "";
	/** The parameters' encoding, or null when there are none. */
	public byte[] content = null;

	public void readFrom(ByteReader reader)
	{
		// 48 is the DER SEQUENCE tag (0x30).
		readFrom(reader, 48);
	}

	/**
	 * Reads the identifier under another tag than the sequence's, e.g. an implicit [0].
	 */
	public void readFrom(ByteReader reader, int tag)
	{
		reader.beginElement(tag);
		type = reader.readOid();
		// Whatever follows the OID is kept as one encoded element. With no parameters the value is
		// null rather than empty, so writeTo leaves them out.
		content = reader.hasMore() ? reader.readElementBytes() : null;
		reader.endElement();
	}

	public void writeTo(AsnBuilder writer)
	{
		// Always writes the sequence tag 48, even for an identifier that was read under another
		// tag.
		writer.beginSequence();
		writer.writeOidText(type);
		if (content != null)
			writer.writeRaw(content);
		writer.endSequence();
	}
}
