package TeldeVo;

/**
 * A PKCS #6 extended certificate of a CMS certificate set ([0]): a certificate and attributes
 * (RequestFrame), signed.
 */
class ContextZeroBlock
{
	public RequestFrame info = new RequestFrame();
	public AttributeMap signatureAlgorithm = new AttributeMap();
	public byte[] signature = SharedConstants.DEFAULT_BYTES;

	public void read(ByteReader reader, int tag)
	{
		reader.beginElement(tag);
		// Read in encoded order: information, algorithm, then the signature as a BIT STRING.
		info.read(reader);
		signatureAlgorithm.readFrom(reader);
		signature = reader.readBitString();
		reader.endElement();
	}
}
