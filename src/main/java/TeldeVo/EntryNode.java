package TeldeVo;

/**
 * One recipient of a CMS EnvelopedData (RecipientInfo): a key transported to its public key
 * (ExtendedRecord), a key from a password ([3], EncodedRecord), or another kind, kept encoded.
 */
class EntryNode
{
	public ExtendedRecord keyTransport = null;
	public EncodedRecord password = null;
	public byte[] other = null;

	public void parse(ByteReader reader)
	{
		int tag = reader.peekTag();
		// 48 (0x30) is a DER SEQUENCE, the key-transport form.
		if (tag == 48)
		{
			keyTransport = new ExtendedRecord();
			keyTransport.readFrom(reader);
		}
		else if (tag == 0xA3)
		{
			password = new EncodedRecord();
			password.decode(reader, tag);
		}
		else
			other = reader.readElementBytes();
	}
}
