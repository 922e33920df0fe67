package TeldeVo;

/**
 * A version 1 attribute certificate of a CMS certificate set ([1]): its information
 * (AttributeCertificate), signed.
 */
class ContextOneBlock
{
	public AttributeCertificate info = new AttributeCertificate();
	public AttributeMap signatureAlgorithm = new AttributeMap();
	public byte[] signature = SharedConstants.DEFAULT_BYTES;

	public void read(ByteReader reader, int tag)
	{
		reader.beginElement(tag);
		// Read in encoded order: information, algorithm, then the signature as a BIT STRING.
		info.decode(reader);
		signatureAlgorithm.readFrom(reader);
		signature = reader.readBitString();
		reader.endElement();
	}
}
