package TeldeVo;

/**
 * Holds a payload captured while the encoder reads tokens; starts empty.
 */
class PacketHolder {
	public PacketEncoder encoder = new PacketEncoder();
	public byte[] payload;

	public PacketHolder() {
		this.payload = ByteConstants.EMPTY;
	}

	public void encode(TokenReader reader) {
		// Capture must be active for the whole encode so toBytes covers exactly what the encoder
		// consumed.
		reader.startCapture();
		this.encoder.encode(reader);
		this.payload = reader.toBytes();
		reader.stopCapture();
	}
}
