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
		reader.beginSequence();
		type = reader.readOid();
		content = reader.hasMore() ? reader.readElementBytes() : null;
		reader.endSequence();
	}

	public void writeTo(AsnBuilder writer)
	{
		writer.beginSequence();
		writer.writeOidText(type);
		if (content != null)
			writer.writeRaw(content);
		writer.endSequence();
	}
}
