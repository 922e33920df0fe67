/*
 * Holds the fields of one sequence-encoded message and fills them from a ByteReader in a fixed
 * order: version, header, details, status, payload, options and schema, then two optional trailing
 * parts. The constructor sets defaults, so an unread message has version 1 and null signature and
 * items.
 */
package TeldeVo;

import java.util.Vector;

class SyncMessage {
    
    public int version;
    public MessageHeader header;
    public OptionHolder details;
    public AttributeMap status;
    public byte[] payload;
    public ValidityPeriod options;
    public TlvContainer schema;
    public byte[] signature;
    public Vector<TaggedValue> items;
    
    public SyncMessage() {
        this.version = 1;
        this.header = new MessageHeader();
        this.details = new OptionHolder();
        this.status = new AttributeMap();
        this.payload = SharedConstants.DEFAULT_BYTES;
        this.options = new ValidityPeriod();
        this.schema = new TlvContainer(48);
        this.signature = null;
        this.items = null;
    }
    
    public void readFrom(ByteReader r) {
        r.beginSequence();
        this.version = r.readInteger();
        this.header.readFrom(r);
        this.details.parse(r);
        this.status.readFrom(r);
        this.payload = r.readIntegerBytes();
        this.options.read(r);
        this.schema.readFrom(r);
        // The trailing parts are chosen by peeking at the next tag: 3 for the bit-string
        // signature, then 48 for the item list; any other tag leaves them null.
        if (r.hasMore() && r.peekTag() == 3) {
            this.signature = r.readBitString();
        }
        if (r.hasMore() && r.peekTag() == 48) {
            this.items = new Vector<TaggedValue>();
            TaggedValue.readAll(r, this.items);
        }
        r.endSequence();
    }
}
