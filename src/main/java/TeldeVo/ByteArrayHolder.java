/*
 * Holds an AttributeMap and a byte array; readFrom fills both from one reader sequence, the map
 * first and then the bytes.
 */
package TeldeVo;

class ByteArrayHolder
{

    public AttributeMap data;
    public byte bytes[];

    public ByteArrayHolder()
    {
        data = new AttributeMap();
        bytes = SharedConstants.DEFAULT_BYTES;
    }

    public void readFrom(ByteReader data)
    {
        data.beginSequence();
        this.data.readFrom(data);
        bytes = data.readBytes();
        data.endSequence();
    }
}
