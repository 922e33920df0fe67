package TeldeVo;

/**
 * Payload read from a token stream: either a general payload or,
 * for type 160, an extended one.
 */
class ResponsePayload {
    public PacketHolder generalPayload = null;
    public ExtendedPayload specialPayload = null;

    /**
     * Reads the payload at the current position.
     *
     * @param in ByteReader representing the response bytes.
     */
    public void readFrom(final ByteReader in) {
        final int next = in.peekTag();
        // Type 160 is only peeked here; the extended payload gets it to read the rest. Only one of
        // the two fields is set per read.
        if (next == 160) {
            this.specialPayload = new ExtendedPayload();
            this.specialPayload.read(in, next);
        } else {
            this.generalPayload = new PacketHolder();
            this.generalPayload.decode(in);
        }
    }

}
