package TeldeVo;

/**
 * Represents a text value and its associated data.
 */

class ValuePair
{

    // Attributes.
    public String       text = "";
    public byte[]       data = SharedConstants.DEFAULT_BYTES;

    /**
     * Reads a value pair from the supplied buffer.
     *
     * @param  reader source byte buffer.
     * @param  offset offset of the value pair.
     */

    public void readFrom(ByteReader reader, int offset)
    {
        // Reads a string and then a byte block from the given offset; the reader is finished after
        // both reads.
        reader.beginElement(offset);

        text = reader.readString();
        data = reader.readBytes();

        reader.endElement();
    }

    /**
     * Writes the text as an OID and the data as an octet string, e.g. an OCSP response's type
     * and bytes.
     */
    public void writeTo(AsnBuilder builder, int tag)
    {
        builder.beginElement(tag);
        builder.writeOidText(text);
        builder.writeOctetString(data);
        builder.endElement();
    }

}
