package TeldeVo;

/**
 * Holds a payload captured while the encoder reads tokens; starts empty.
 */
class PacketHolder {
	public PacketEncoder encoder = new PacketEncoder();
	public byte[] payload;

	public PacketHolder() {
		this.payload = SharedConstants.DEFAULT_BYTES;
	}

	public void decode(ByteReader reader) {
		// The element is captured whole before the encoder reads it, so the marks its name
		// attributes set do not move the payload's start.
		this.payload = reader.readElementBytes();
		this.encoder.decode(new ByteReader(this.payload));
	}
}
