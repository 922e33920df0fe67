package TeldeVo;

/**
 * One signer of a CMS SignedData (SignerInfo): who signed (issuer and serial number, or [0] a key
 * identifier), the digest algorithm, the signed attributes ([0], optional), the signature
 * algorithm, the signature and the unsigned attributes ([1], optional).
 */
class TrailerRecord
{
	public int version = 1;
	public TaggedValue2 signer = new TaggedValue2();
	public AttributeMap digestAlgorithm = new AttributeMap();
	public TlvContainer signedAttributes = null;
	public AttributeMap signatureAlgorithm = new AttributeMap();
	public byte[] signature = SharedConstants.DEFAULT_BYTES;
	public TlvContainer unsignedAttributes = null;

	public void decode(ByteReader reader)
	{
		reader.beginSequence();
		version = reader.readInteger();
		signer.decode(reader);
		digestAlgorithm.readFrom(reader);
		// 0xA0 is the constructed context tag [0]: the optional signed attributes are present.
		if (reader.peekTag() == 0xA0)
		{
			signedAttributes = new TlvContainer(0xA0);
			signedAttributes.readFrom(reader);
		}
		signatureAlgorithm.readFrom(reader);
		signature = reader.readOctetString();
		// Anything left after the signature is read as the [1] unsigned attributes.
		if (reader.hasMore())
		{
			unsignedAttributes = new TlvContainer(0xA1);
			unsignedAttributes.readFrom(reader);
		}
		reader.endSequence();
	}
}
