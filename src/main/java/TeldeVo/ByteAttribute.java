package TeldeVo;

class ByteAttribute
{
    public String text;
    public byte[] bytes;

    public ByteAttribute()
    {
        text  = "";
        // Until read() is called, the attribute holds empty text and the shared default bytes.
        bytes = ByteDefaults.DEFAULT_BYTES;
    }

    public void read(TokenReader tokenReader, int attrTag)
    {
        // The string must be read before the bytes, and close() must follow, to keep the reader in
        // step with the encoding.
        tokenReader.open(attrTag);

        text  = tokenReader.readString();
        bytes = tokenReader.readBytes();

        tokenReader.close();
    }
}
