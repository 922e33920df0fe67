/*
 * Holds an int code with a byte payload and serializes them as the code, the payload length and
 * the payload bytes. The reading constructor consumes the same three items in the same order, so
 * the two formats stay in step.
 */
package TeldeVo;

class ByteBlock {
    public int code;
    public byte[] payload;

    ByteBlock(BinaryBuffer reader) {
        super();
        this.code = 0;
        this.payload = SharedConstants.DEFAULT_BYTES;
        this.code = reader.readInt();
        this.payload = reader.readBytes(reader.readInt());
    }

    public ByteBlock() {
        super();
        this.code = 0;
        this.payload = SharedConstants.DEFAULT_BYTES;
    }

    public ByteBlock(int code, byte[] payload) {
        super();
        this.code = 0;
        this.payload = SharedConstants.DEFAULT_BYTES;
        this.code = code;
        this.payload = payload;
    }

    public byte[] toBytes() {
        BinaryBuffer writer = new BinaryBuffer();
        writer.appendInt(this.code);
        // A null payload is written as length 0 with no bytes following.
        int length = this.payload == null ? 0 : this.payload.length;
        writer.appendInt(length);
        if(length > 0) {
            writer.append(this.payload);
        }

        return writer.toArray();
    }
}
