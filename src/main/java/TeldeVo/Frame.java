/*
 * Models a binary frame: a four-byte total length, a header-length byte counted in four-byte
 * words, a flags byte, a two-byte type, an optional extended header, then an optional typed
 * AmqpValue payload and raw body bytes. parse pulls complete frames off a receive buffer and hands
 * each to the byte constructor, while encode writes the same layout back.
 */
package TeldeVo;

public class Frame {

    private int flags = 0;
	private int frameType;
	private byte[] extHeader;
	private byte[] body;
    private AmqpValue payload;
    private SinkHandler sinkHandler;
    private SourceHandler sourceHandler;
    private FilterHandler filterHandler;
    
    private int status = 0;
    private int version;
    private int headerLength;
    
	public Frame() { }
	
	public Frame(byte[] data) {
		BinaryBuffer reader = new BinaryBuffer(data);
		this.version = reader.readInt();
		// Counted in 4-byte words including the 8 fixed bytes, so 2 means no extended header and 4
		// means 8 extra bytes.
		this.headerLength = reader.readByte() & 0xFF;
		this.flags = reader.readByte() & 0xFF;
		this.frameType = reader.readShort() & 0xFFFF;
		int extLength = headerLength * 4 - 8;
		if (extLength < 0 || extLength > reader.available())
			throw new ErrorCodeException(601, "Malformed frame; invalid header length.");
		this.extHeader = reader.readBytes(extLength);
		// Whatever follows the extended header is read as a payload first; the body gets only the
		// bytes the payload left unread.
		if (reader.available() > 0)
			payload = readPayload(reader);
		this.body = reader.readBytes(reader.length() - reader.position);
	}
	
	public int getType() {
		return frameType;
	}
	public byte[] getBody() {
		return body;
	}
	public AmqpValue getPayload() {
		return payload;
	}
	public long getLength() {
		return payload == null ? 0 : payload.encode().length;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	
	public void setPayload(AmqpValue payload) {
		this.payload = payload;	
	}
	public void setFrameType(int frameType) {
		this.frameType = frameType;
	}
	public void setBody(byte[]data) {
		this.body = data;
	}
	public void setSink(SourceHandler sink) {
		this.sourceHandler = sink;
	}
	public void setSource(SinkHandler source) {
		this.sinkHandler = source;
	}
	public void setFilter(FilterHandler filter) {
		this.filterHandler = filter;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public byte[] encode() {
		BinaryBuffer writer = new BinaryBuffer();
		writer.appendInt(0);
		// Inverse of the reading rule: an 8-byte extended header gives (8 + 8) / 4 = 4.
		this.headerLength = (8 + (this.extHeader == null ? 0 : this.extHeader.length)) / 4;
		if (this.headerLength > 0xFF)
			throw new ErrorCodeException(601, "Malformed frame; extended header is to large.");
		writer.appendByte((byte)this.headerLength);
		writer.appendByte((byte)this.flags);
		writer.appendInts(this.frameType & 0xFFFF, 2);
		if (this.extHeader != null)
			writer.append(this.extHeader);
		if (payload != null)
			writer.append(payload.encode());
		if (body != null)
			writer.append(body);
		
		// patch the total length into the placeholder at offset 0
		writer.writeIntAt(0, (long) writer.length());
		return writer.toArray();
	}
	
	public static Frame parse(ByteArrayBuilder data) {
		// Fewer than 8 buffered bytes, or fewer than the declared size, return null and leave the
		// buffer untouched so the caller can wait for more data.
		if (!(data.length() >= 8)) {
            return null;
        }
		int size = HexUtil.toInt(data.copyRange(0, 4), 0, 4);
		if (size < 8)
			throw new ErrorCodeException(601, "Malformed frame; invalid frame length.");
		if (!(data.length() >= size)) {
			return null;
		}
		Frame frame = new Frame(data.copyRange(0,  size));
		// Only a complete frame is consumed: with 20 bytes buffered and a size of 12, the frame
		// takes the first 12 and 8 stay for the next call.
		data.removeRange(0,  size);
		return frame;
	}
	
	private AmqpValue readPayload(BinaryBuffer reader) {
		AmqpValue payload = new AmqpValue();
		payload.read(reader);
		// Known descriptor codes select a payload subclass that copies the generic value's fields;
		// any other code keeps the generic AmqpValue.
		long code = payload.getDescriptorCode();
		AmqpValue typed;
		if (code == 0x10)
			typed = new ChunkHeader();
		else if (code ==0x11)
			typed = new CounterRecord();
		else if (code == 0x12)
			typed = new Code18Payload();
		else if (code ==0x13)
			typed = new Code19Payload();
		else if (code == 0x14)
			typed = new Code20Payload();
		else if (code ==0x15)
			typed = new ConfigRecord();
		else if (code == 0x16)
			typed = new FixedHeaderBlock();
		else if (code ==0x17)
			typed = new Code23Payload();
		else if (code == 0x18)
			typed = new DefaultPacket();
		else if (code ==0x40)
			typed = new Code64Payload();
		else if (code == 0x41)
			typed = new Code65Payload();
		else if (code == 0x44)
			typed = new Code68Payload();
		else return payload;
		typed.copyFrom(payload);
		return typed;
	}
}
