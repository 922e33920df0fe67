package TeldeVo;

/**
 * The digest of an object that an attribute certificate names (ObjectDigestInfo): the kind of
 * object (0 public key, 1 certificate, 2 other, with its OID), the digest algorithm and the digest.
 */
class NameField
{
	public int objectType = 0;
	public String otherType = null;
	public AttributeMap algorithm = new AttributeMap();
	public byte[] digest = SharedConstants.DEFAULT_BYTES;

	public void read(ByteReader reader, int tag)
	{
		reader.beginElement(tag);
		objectType = reader.readEnumerated();
		// Tag 6 is the ASN.1 OBJECT IDENTIFIER; where no OID follows, otherType stays null.
		if (reader.peekTag() == 6)
			otherType = reader.readOid();
		algorithm.readFrom(reader);
		digest = reader.readBitString();
		reader.endElement();
	}
}
