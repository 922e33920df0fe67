package TeldeVo;

/**
 * The information of a time-stamp token (RFC 3161 TSTInfo): policy, message imprint, serial
 * number and time. The optional fields after the time are passed over.
 */
class TimeStampInfo
{
	public int version = 1;
	public String policy = "";
	public BinaryPayload messageImprint = new BinaryPayload();
	public byte[] serialNumber = SharedConstants.DEFAULT_BYTES;
	/** GeneralizedTime, e.g. 20240101120000Z. */
	public String genTime = "";

	public void parse(ByteReader reader)
	{
		// The fields are read in TSTInfo order; each read takes the next element, so none may be
		// skipped.
		reader.beginSequence();
		version = reader.readInteger();
		policy = reader.readOid();
		messageImprint.readFrom(reader);
		// Kept as bytes, as a serial number can be longer than an int holds.
		serialNumber = reader.readIntegerBytes();
		genTime = reader.readString();
		reader.endSequence();
	}
}
