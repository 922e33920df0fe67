package TeldeVo;

class SequenceEncoder extends EncodedElement {

    HeaderElement headerPart = new HeaderElement();
    BodyElement bodyPart = new BodyElement();
    TrailerElement trailerPart = new TrailerElement();

    public SequenceEncoder() {
        tag = 0x30;
    }

    @Override
    public void encode(EncodeBuffer dataout) throws ErrorCodeException {

        // The parts are encoded into a separate buffer so the tag and total length can wrap them.
        EncodeBuffer content = new EncodeBuffer();   // the three parts, then wrapped with the tag

        headerPart.encode(content);
        bodyPart.encode(content);
        trailerPart.encode(content);

        content.wrap(tag);

        dataout.write(content.toByteArray());
    }

    /**
     * decode bytes array to a packet.
     *
     * @param m byte array
     * @param base index of byte array
     * @return the index after the decoded bytes, or where decoding stopped.
     */
    @Override
    protected int decodeFrom(byte[] m, int base) {
        // Decoding stops at the first part that fails, returning the index reached.
        int index = headerPart.decode(m, base);

        if (!headerPart.decoded) {
            return index;
        }

        index = this.bodyPart.decode(m, index);

        if (!this.bodyPart.decoded) {
            return index;
        }


        index = this.trailerPart.decode(m, index);

        if (!this.trailerPart.decoded) {
            return index;
        }

        index = decodeEnd(m, index);

        return index;
    }
}
