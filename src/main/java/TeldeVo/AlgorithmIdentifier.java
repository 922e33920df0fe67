/*
 * Parses a sequence holding an object identifier and, when more content follows, parameters inside
 * an element tagged 160, which are always kept as raw bytes.
 */
package TeldeVo;

class AlgorithmIdentifier
{

	public AlgorithmIdentifier()
	{
		type = "";
		parameters = null;
		params = null;
	}

	public void parse(ByteReader rdr)
	{
		rdr.beginSequence();
		type = rdr.readOid();
		if (rdr.hasMore())
		{
			rdr.beginElement(160);
			if (type.equals("1.2.840.113549.1.9.16.1.4"))
			{
				rdr.beginElement(4);
				// For the one identifier compared above, parameters holds exactly the bytes that
				// TimeStampInfo consumed, and params holds their parsed form.
				rdr.mark();
				params = new TimeStampInfo();
				params.parse(rdr);
				parameters = rdr.getMarkedBytes();
				rdr.endElement();
			} else
			{
				parameters = rdr.readElementBytes();
			}
			rdr.endElement();
		}
		rdr.endSequence();
	}

	public String type;

	public byte parameters[];

	public TimeStampInfo params;
}
