package TeldeVo;

/**
 * Encodes a TLV part, a body and a sequence in that order, all inside one element with tag 48
 * (0x30).
 */
class CompositeCodec extends AsnElement
{
    TlvElement tlvCodec;
    BodyElement bodyCodec;
    SequenceElement sequenceCodec;

    public CompositeCodec()
    {
        tlvCodec = new TlvElement();
        bodyCodec = new BodyElement();
        sequenceCodec = new SequenceElement();
        tag = 48;
    }

    public CompositeCodec(SequenceOptions options)
    {
        tlvCodec = new TlvElement();
        bodyCodec = new BodyElement();
        tag = 48;
        sequenceCodec = new SequenceElement(options);
    }

    @Override
    public void writeTo(DerBuffer sink)
        throws ErrorCodeException
    {
        // The parts are buffered first because the enclosing tag's length is only known once all
        // three are written.
        DerBuffer bufferedSink = new DerBuffer();
        tlvCodec.writeTo(bufferedSink);
        bodyCodec.writeTo(bufferedSink);
        sequenceCodec.writeTo(bufferedSink);
        bufferedSink.encloseInTag(tag);
        sink.write(bufferedSink.toByteArray());
    }

    @Override
    protected int parse(byte[] data, int offset)
    {
        // Decoding stops at the first invalid part and returns its position; parseRemaining runs
        // only after all three parts are valid.
        int pos = tlvCodec.decode(data, offset);
        if(!tlvCodec.valid)
            return pos;
        pos = bodyCodec.decode(data, pos);
        if(!bodyCodec.valid)
            return pos;
        pos = sequenceCodec.decode(data, pos);
        if(!sequenceCodec.valid)
            return pos;
        else
            return parseRemaining(data, pos);
    }
}//#end
