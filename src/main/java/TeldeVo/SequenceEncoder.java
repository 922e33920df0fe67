package TeldeVo;

class SequenceEncoder extends AsnElement {

    AsnElement headerPart = new AsnElement();
    AsnElement bodyPart = new AsnElement();
    AsnElement trailerPart = new AsnElement();

    public SequenceEncoder() {
        tag = 0x30;
    }

    @Override
    public void encode(AsnBuilder dataout) throws ErrorCodeException {

        // The parts are encoded into a separate buffer so the tag and total length can wrap them.
        AsnBuilder content = new AsnBuilder();   // the three parts, then wrapped with the tag

        headerPart.encode(content);
        bodyPart.encode(content);
        trailerPart.encode(content);

        content.wrap(tag);

        dataout.writeRaw(content.toByteArray());
    }

    /**
     * decode bytes array to a packet.
     *
     * @param m byte array
     * @param base index of byte array
     * @return the index after the decoded bytes, or where decoding stopped.
     */
    @Override
    protected int decodeContent(byte[] m, int base) {
        // Decoding stops at the first part that fails, returning the index reached.
        int index = headerPart.decode(m, base);

        if (!headerPart.valid) {
            return index;
        }

        index = this.bodyPart.decode(m, index);

        if (!this.bodyPart.valid) {
            return index;
        }


        index = this.trailerPart.decode(m, index);

        if (!this.trailerPart.valid) {
            return index;
        }

        index = finishDecode(m, index);

        return index;
    }
}
