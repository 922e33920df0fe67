package TeldeVo;

import java.util.Vector;

/**
 * The holder of an attribute certificate (Holder): the issuer and serial number of its public key
 * certificate ([0]), its names ([1]) or the digest of an object ([2]), each optional.
 */
class MessageHeader
{
	public ContentInfoWrapper baseCertificate = null;
	public Vector<ContentEntry> names = null;
	public NameField objectDigest = null;

	public void readFrom(ByteReader reader)
	{
		reader.beginSequence();
		// The fields come in tag order [0], [1], [2]. Each is read only if it is next, so absent
		// ones stay null. A field out of order is not read.
		if (reader.hasMore() && reader.peekTag() == 0xA0)
		{
			baseCertificate = new ContentInfoWrapper();
			baseCertificate.readFrom(reader, 0xA0);
		}
		if (reader.hasMore() && reader.peekTag() == 0xA1)
		{
			names = new Vector<ContentEntry>();
			ContentEntry.readAll(reader, 0xA1, names);
		}
		if (reader.hasMore() && reader.peekTag() == 0xA2)
		{
			objectDigest = new NameField();
			objectDigest.read(reader, 0xA2);
		}
		reader.endSequence();
	}
}
