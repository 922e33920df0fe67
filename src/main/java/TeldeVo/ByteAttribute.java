package TeldeVo;

class ByteAttribute
{
    public String text;
    public byte[] bytes;

    public ByteAttribute()
    {
        text  = "";
        // Until read() is called, the attribute holds empty text and the shared default bytes.
        bytes = SharedConstants.DEFAULT_BYTES;
    }

    public void read(ByteReader tokenReader, int attrTag)
    {
        // The string must be read before the bytes, and endElement() must follow, to keep the reader in
        // step with the encoding.
        tokenReader.beginElement(attrTag);

        text  = tokenReader.readString();
        bytes = tokenReader.readBytes();

        tokenReader.endElement();
    }
}
