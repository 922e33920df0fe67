package TeldeVo;

class ByteArrayHolder
{

    public AttributeMap data;
    public byte bytes[];

    public ByteArrayHolder()
    {
        data = new AttributeMap();
        bytes = Constants.DEFAULT_BYTES;
    }

    public void writeTo(ByteReader data)
    {
        data.beginSequence();
        this.data.load(data);
        bytes = data.readBytes();
        data.endSequence();
    }
}
