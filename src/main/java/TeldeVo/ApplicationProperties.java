package TeldeVo;

/**
 * This class represents a TaggedValue block: the application-properties section, a map of names
 * to values.
 */
class ApplicationProperties extends AmqpValue
{
    public ApplicationProperties()
    {
        // Sets the tag value 116 and the default form 193.
        setDescriptor(ulongValue(116L));

        setFormatCode(193);
    }

    @Override
    public byte[] encode()
    {
        // Picks form 193 when the value fits in 255 bytes, and 209 otherwise.
        setFormatCode((encodeElements().length <= 255) ? 193 : 209);

        return super.encode();
    }
}
