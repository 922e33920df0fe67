package TeldeVo;

import java.util.Vector;

/** Message structure read from a ByteReader: header, token, body, checksum, optional items and a trailing byte field. */
class MessageRecord
{
	public byte[] token = null;

	public MessageHeader header = new MessageHeader();
	public AttributeMap body = new AttributeMap();
	public byte[] checksum = SharedConstants.DEFAULT_BYTES;
	public Vector<SimpleRecord> items = null;
	public byte[] signature = SharedConstants.DEFAULT_BYTES;

	public void readFrom(ByteReader reader)
	{
		reader.peekTag();
		reader.beginSequence();

			reader.peekTag();
				header.readFrom(reader);
			
			token = reader.readBytes();

			body.readFrom(reader);
			checksum = reader.readElementBytes();

			// optional item list, tagged 0xA0
			if (reader.hasMore())
			{
				// The item list must be wrapped in context tag 0xA0 once any data remains after
				// the checksum.
				reader.beginElement(0xA0);
				items = new Vector<SimpleRecord>();
				reader.beginSequence();
				while (reader.hasMore())
				{
					SimpleRecord item = new SimpleRecord();
					item.readFrom(reader);
					items.add(item);
				}
				reader.endSequence();
				reader.endElement();
			}

		// The signature is read after the outer sequence closes, so it lies outside the sequence.
		reader.endSequence();

		signature = reader.readBytes();
	}
}
