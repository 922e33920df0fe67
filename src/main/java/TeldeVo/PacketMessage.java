package TeldeVo;

class PacketMessage extends KeyMap {
    
    BerBase header;
    MessageBody body;
    
    public PacketMessage() {
        this.header = new BerBase();
        this.body = new MessageBody();
        this.tag = 48;
    }
    
    @Override
    public void writeTo(DerWriter out) throws ErrorCodeException {
        DerWriter body = new DerWriter();
        this.header.writeTo(body);
        this.body.writeTo(body);
        body.wrap(this.tag);
        out.write(body.toByteArray());
    }
    
    /**
     * Decoding stops at the first part that is not valid and returns the offset reached so far;
     * the trailer is parsed only when both parts decode.
     */
    @Override
    protected int findEnd(byte[] data, int off) {
        off = this.header.decode(data, off);
        if (!this.header.valid) {
            return off;
        }
        off = this.body.decode(data, off);
        if (!this.body.valid) {
            return off;
        }
        return parseTrailer(data, off);
    }
}
