/*
 * Encodes and decodes a tag-48 element made of three child elements in fixed order.
 */
package TeldeVo;

class SequenceElement extends AsnElement // sequence, tag 48
{
    AsnElement    first  = new AsnElement();
    AsnElement    second = new AsnElement();
    AsnElement    third;

    public SequenceElement()
    {
        tag = 48;
        third = new AsnElement();
        third.setTag(128);
    }

    public SequenceElement(AsnElement tagClass)
    {
        tag = 48;
        // With a tag class, the third element is a PrefixedEncoder tagged 160 instead of a plain
        // element tagged 128.
        third = new PrefixedEncoder(tagClass);
        third.setTag(160);
    }

    @Override
    public void encode(AsnBuilder out) throws ErrorCodeException
    {
        // A separate builder lets wrap enclose all three children under the tag.
        AsnBuilder out2 = new AsnBuilder();

        first.encode(out2);
        second.encode(out2);
        third.encode(out2);

        out2.wrap(tag);
        out.writeRaw(out2.toByteArray());
    }

    @Override
    protected int decodeContent(byte[] eout, int offset)
    {
        int result = 0;

        offset = first.decode(eout, offset);
        // Decoding stops at the first invalid child and returns the offset reached there.
        if (!first.valid)
            return offset;

        offset = second.decode(eout, offset);
        if (!second.valid)
            return offset;

        offset = third.decode(eout, offset);
        if (!third.valid)
            return offset;

        result = finishDecode(eout, offset);

        return result;
    }
}
