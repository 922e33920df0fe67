package TeldeVo;

/**
 * A certificate named by its issuer and serial number (IssuerAndSerialNumber).
 */
class PacketEncoder
{
	public AttributeList issuer = new AttributeList();
	public byte[] serialNumber = SharedConstants.DEFAULT_BYTES;

	/**
	 * Reads the issuer and serial number.
	 */
	public void decode(ByteReader reader)
	{
		// Issuer first, then serial number, both inside one sequence.
		reader.beginSequence();
		issuer.read(reader);
		serialNumber = reader.readIntegerBytes();
		reader.endSequence();
	}
}
