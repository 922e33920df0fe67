package TeldeVo;

/**
 * This class represents a TaggedValue block.
 */
class TaggedValue extends ul
{
    public TaggedValue()
    {
        // Sets the tag value 116 and the default form 193.
        b(i(116L));

        e(193);
    }

    @Override
    public byte[] a()
    {
        // Picks form 193 when the value fits in 255 bytes, and 209 otherwise.
        e((aj().length <= 255) ? 193 : 209);

        return super.a();
    }
}
