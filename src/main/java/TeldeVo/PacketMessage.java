/*
 * Encodes and decodes an element with tag 48 that holds a header followed by a body. encode writes
 * both into a scratch builder, wraps them in the tag and copies the bytes out. decodeContent reads
 * them in the same order, returns the offset reached at the first part whose valid flag is false,
 * and otherwise finishes with finishDecode.
 */
package TeldeVo;

class PacketMessage extends AsnElement {
    
    BerBase header;
    AsnElement body;
    
    public PacketMessage() {
        this.header = new BerBase();
        this.body = new AsnElement();
        this.tag = 48;
    }
    
    @Override
    public void encode(AsnBuilder out) throws ErrorCodeException {
        AsnBuilder body = new AsnBuilder();
        this.header.encode(body);
        this.body.encode(body);
        body.wrap(this.tag);
        out.writeRaw(body.toByteArray());
    }
    
    @Override
    protected int decodeContent(byte[] data, int off) {
        off = this.header.decode(data, off);
        if (!this.header.valid) {
            return off;
        }
        off = this.body.decode(data, off);
        if (!this.body.valid) {
            return off;
        }
        return finishDecode(data, off);
    }
}
