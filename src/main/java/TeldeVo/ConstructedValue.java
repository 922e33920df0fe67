package TeldeVo;

/**
 * The public key of a CMS key agreement originator (OriginatorPublicKey): algorithm and key.
 */
class ConstructedValue
{
	public AttributeMap algorithm = new AttributeMap();
	public byte[] publicKey = SharedConstants.DEFAULT_BYTES;

	public void decode(ByteReader reader, int tag)
	{
		reader.beginElement(tag);
		algorithm.readFrom(reader);
		// Read in encoded order: algorithm identifier, then the key as a BIT STRING.
		publicKey = reader.readBitString();
		reader.endElement();
	}
}
