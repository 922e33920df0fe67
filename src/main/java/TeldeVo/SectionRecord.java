package TeldeVo;

/**
 * One revocation list of a CMS SignedData (RevocationInfoChoice), kept encoded: a CRL (tag 48) as
 * the JDK's CertificateFactory.generateCRL takes it, or another format ([1]).
 */
class SectionRecord
{
	public int tag = 48;
	public byte[] encoded = SharedConstants.DEFAULT_BYTES;

	public void decode(ByteReader reader)
	{
		// The tag is peeked first so that readElementBytes still gets the whole element.
		tag = reader.peekTag();
		encoded = reader.readElementBytes();
	}
}
