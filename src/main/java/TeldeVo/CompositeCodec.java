/*
 * Codec for a container tagged 48 that holds three parts in a fixed order: a TLV part, a body part
 * and a sequence. encode writes the three parts into a scratch builder, wraps them under the tag
 * and copies the bytes into the caller's sink. decodeContent reads the parts back in the same
 * order, each starting at the position where the previous one ended.
 */
package TeldeVo;

class CompositeCodec extends AsnElement
{
    AsnElement tlvCodec;
    AsnElement bodyCodec;
    SequenceElement sequenceCodec;

    public CompositeCodec()
    {
        tlvCodec = new AsnElement();
        bodyCodec = new AsnElement();
        sequenceCodec = new SequenceElement();
        tag = 48;
    }

    public CompositeCodec(AsnElement options)
    {
        tlvCodec = new AsnElement();
        bodyCodec = new AsnElement();
        tag = 48;
        // Only the sequence part receives the options; the TLV and body parts keep their defaults.
        sequenceCodec = new SequenceElement(options);
    }

    @Override
    public void encode(AsnBuilder sink)
        throws ErrorCodeException
    {
        // The parts are built in a separate builder so that wrap can place the tag around all of
        // them before anything reaches sink.
        AsnBuilder bufferedSink = new AsnBuilder();
        tlvCodec.encode(bufferedSink);
        bodyCodec.encode(bufferedSink);
        sequenceCodec.encode(bufferedSink);
        bufferedSink.wrap(tag);
        sink.writeRaw(bufferedSink.toByteArray());
    }

    @Override
    protected int decodeContent(byte[] data, int offset)
    {
        // Decoding stops at the first invalid part and returns its position; finishDecode runs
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
            return finishDecode(data, pos);
    }
}//#end
