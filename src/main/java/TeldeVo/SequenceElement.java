package TeldeVo;

class SequenceElement extends BaseElement // sequence, tag 48
{
    ElementOne    first  = new ElementOne();
    ElementTwo    second = new ElementTwo();
    TaggedElement third;

    public SequenceElement()
    {
        tag = 48;
        third = new TaggedElement();
        // The default form tags the third field 128; the tag-class form uses 160 instead.
        third.setTag(128);
    }

    public SequenceElement(TagClass tagClass)
    {
        tag = 48;
        third = new TaggedElement(tagClass);
        third.setTag(160);
    }

    @Override
    public void encode(DerWriter out) throws ErrorCodeException
    {
        // The fields are encoded into a separate writer so the whole sequence can be wrapped with
        // its own tag and length before being appended.
        DerWriter out2 = new DerWriter();

        first.encode(out2);
        second.encode(out2);
        third.encode(out2);

        out2.wrap(tag);
        out.append(out2.toBytes());
    }

    @Override
    protected int decode(byte[] eout, int offset)
    {
        // Parsing stops at the first invalid field and returns the offset reached so far instead
        // of the finished result.
        int result = 0;

        offset = first.parse(eout, offset);
        if (!first.valid)
            return offset;

        offset = second.parse(eout, offset);
        if (!second.valid)
            return offset;

        offset = third.parse(eout, offset);
        if (!third.valid)
            return offset;

        result = finishParse(eout, offset);

        return result;
    }
}
