package TeldeVo;

/**
 * A validity period: the first and last time, as UTCTime or GeneralizedTime text (e.g.
 * 20240101120000Z), written back in the form of their length.
 */
class ValidityPeriod
{
	public String notBefore = "";
	public String notAfter = "";

	public void read(ByteReader reader)
	{
		reader.beginSequence();
		// Kept as the text read, so write gives back the same form.
		notBefore = reader.readString();
		notAfter = reader.readString();
		reader.endSequence();
	}

	public void write(AsnBuilder writer)
	{
		writer.beginSequence();
		writer.writeTime(notBefore);
		writer.writeTime(notAfter);
		writer.endSequence();
	}
}
