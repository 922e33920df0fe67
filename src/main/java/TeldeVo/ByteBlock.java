package TeldeVo;

/**
 * A code followed by a length-prefixed payload, written in that order by toBytes and read in that
 * order here.
 */
class ByteBlock {
    public int code;
    public byte[] payload;

    ByteBlock(PacketReader reader) {
        super();
        this.code = 0;
        this.payload = ByteArrays.w;
        this.code = reader.m();
        // The length is read first, then exactly that many payload bytes.
        this.payload = reader.o(reader.m());
    }

    public ByteBlock() {
        super();
        this.code = 0;
        this.payload = ByteArrays.w;
    }

    public ByteBlock(int code, byte[] payload) {
        super();
        this.code = 0;
        this.payload = ByteArrays.w;
        this.code = code;
        this.payload = payload;
    }

    public byte[] toBytes() {
        PacketWriter writer = new PacketWriter();
        writer.j(this.code);
        // A null payload is written as length 0 with no bytes following, so it reads back as an
        // empty payload.
        int length = this.payload == null ? 0 : this.payload.length;
        writer.j(length);
        if(length > 0) {
            writer.b(this.payload);
        }

        return writer.g();
    }
}
