package TeldeVo;

/**
 * The key of a CMS key agreement recipient (RecipientKeyIdentifier): its key identifier and the
 * date, if given; other key attributes are passed over.
 */
class ExtendedPayload
{
	/**
	 * Keeps the default when read is never called.
	 */
	public byte[] keyIdentifier = SharedConstants.DEFAULT_BYTES;
	public String date = null;

	public void read(ByteReader reader, int tag)
	{
		reader.beginElement(tag);
		keyIdentifier = reader.readOctetString();
		// Tag 24 is the universal GeneralizedTime tag in ASN.1, the type of the optional date.
		if (reader.hasMore() && reader.peekTag() == 24)
			date = reader.readString();
		reader.endElement();
	}
}
