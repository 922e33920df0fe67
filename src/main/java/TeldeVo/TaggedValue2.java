/*
 * Decodes one tagged value into exactly one of three fields, chosen by the next tag: primitive
 * bytes, a constructed value, or a nested packet for any other tag.
 */
package TeldeVo;

class TaggedValue2
{
    public PacketHolder sequenceValue;
    public byte[] primitiveValue;
    public ConstructedValue constructedValue;

    
    public TaggedValue2()
    {
        sequenceValue = null;
        primitiveValue = null;      // context [0] primitive
        constructedValue = null;    // context [1] constructed
    }


    
    public void decode(ByteReader br)
    {
        int tag;

        // The tag is only looked at here. Each branch's reader decodes the element itself, and the
        // constructed case also receives the tag.
        tag = br.peekTag();

        if (tag == 0x80) // context: 0 primitive
        {
            primitiveValue = br.readBytes();
        }
        else
        {
            if (tag == 0xA1) // tag: 1 constructed
            {
                constructedValue = new ConstructedValue();
                constructedValue.decode(br, tag);
            }
            else // any other tag
            {
                sequenceValue = new PacketHolder();
                sequenceValue.decode(br);
            }
        }
    }
}
