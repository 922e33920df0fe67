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

	public void encode(ByteReader reader) {
		// The mark must stand for the whole encode so getMarkedBytes covers exactly what the encoder
		// consumed.
		reader.mark();
		this.encoder.encode(reader);
		this.payload = reader.getMarkedBytes();
	}
}
