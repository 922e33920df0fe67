package TeldeVo;

/**
 * The parameters of PBKDF2 (PKCS #5): salt, iteration count, key length (0 where not given) and
 * the pseudo-random function (null for the default, HMAC-SHA1).
 */
class SoapBody
{
	public byte[] salt = SharedConstants.DEFAULT_BYTES;
	public int iterationCount = 0;
	public int keyLength = 0;
	public AttributeMap prf = null;

	public void readFrom(ByteReader reader)
	{
		reader.beginSequence();
		salt = reader.readOctetString();
		iterationCount = reader.readInteger();
		// Tag 2 is an ASN.1 INTEGER. The optional key length is read only when the next element is
		// an integer, so a following prf is not taken for it.
		if (reader.hasMore() && reader.peekTag() == 2)
			keyLength = reader.readInteger();
		// Whatever remains in the sequence is read as the prf.
		if (reader.hasMore())
		{
			prf = new AttributeMap();
			prf.readFrom(reader);
		}
		reader.endSequence();
	}

	public void writeTo(AsnBuilder writer)
	{
		writer.beginSequence();
		writer.writeOctetString(salt);
		writer.writeInteger(iterationCount);
		// A key length of 0 means absent and is not written, so reading it back gives 0 again.
		if (keyLength > 0)
			writer.writeInteger(keyLength);
		if (prf != null)
			prf.writeTo(writer);
		writer.endSequence();
	}
}
