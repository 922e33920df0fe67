package TeldeVo;

/**
 * The name is written as OID text and the data as raw bytes, inside one sequence.
 */
class StringBlob {
	public String name = "";
	public byte[] data = Constants.EMPTY_BYTES;

	public void readFrom(ByteReader in) {
		in.enterSequence();
		name = in.readOidText();
		data = in.readRaw();
		in.exitSequence();
	}

	public void writeTo(AsnBuilder out) {
		out.beginSequence();
		out.writeOidText(name);
		out.writeRaw(data);
		out.endSequence();
	}
}
