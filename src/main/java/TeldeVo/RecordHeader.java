package TeldeVo;

import java.util.Vector;

/**
 * The signed part of an X.509 certificate (TBSCertificate). The subject's public key is kept
 * encoded, as X509EncodedKeySpec takes it.
 */
class RecordHeader
{
	/** 0 for v1, 2 for v3. */
	public int version = 0;
	public byte[] serialNumber = SharedConstants.DEFAULT_BYTES;
	public AttributeMap signature = new AttributeMap();
	public AttributeList issuer = new AttributeList();
	public ValidityPeriod validity = new ValidityPeriod();
	public AttributeList subject = new AttributeList();
	public byte[] publicKey = SharedConstants.DEFAULT_BYTES;
	public Vector<TaggedValue> extensions = null;

	public void readFrom(ByteReader reader)
	{
		reader.beginSequence();
		// The [0] version element is optional; when it is absent, version stays 0 (v1).
		if (reader.peekTag() == 0xA0)
		{
			reader.beginElement(0xA0);
			version = reader.readInteger();
			reader.endElement();
		}
		serialNumber = reader.readIntegerBytes();
		signature.readFrom(reader);
		issuer.read(reader);
		validity.read(reader);
		subject.read(reader);
		// Kept as the whole encoded element, so writeRaw puts back the same bytes.
		publicKey = reader.readElementBytes();
		// Extensions are optional and come last, so the reader is checked for more content before
		// the tag is read.
		if (reader.hasMore() && reader.peekTag() == 0xA3)
		{
			extensions = new Vector<TaggedValue>();
			reader.beginElement(0xA3);
			TaggedValue.readAll(reader, extensions);
			reader.endElement();
		}
		reader.endSequence();
	}

	public void writeTo(AsnBuilder writer)
	{
		writer.beginSequence();
		// Version 0 is left out, as DER omits default values; a v1 header reads back with version
		// 0.
		if (version != 0)
		{
			writer.beginElement(0xA0);
			writer.writeInteger(version);
			writer.endElement();
		}
		writer.writeIntegerBytes(serialNumber);
		signature.writeTo(writer);
		issuer.write(writer);
		validity.write(writer);
		subject.write(writer);
		writer.writeRaw(publicKey);
		// Null writes no [3] element; an empty vector writes an empty one. A header read without
		// [3] keeps null.
		if (extensions != null)
		{
			writer.beginElement(0xA3);
			TaggedValue.writeAll(extensions, writer);
			writer.endElement();
		}
		writer.endSequence();
	}
}
