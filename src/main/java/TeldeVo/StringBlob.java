/*
 * Reads and writes a sequence of an object identifier name followed by raw element bytes, in
 * matching order.
 */
package TeldeVo;

class StringBlob {
	public String name = "";
	public byte[] data = SharedConstants.DEFAULT_BYTES;

	public void readFrom(ByteReader in) {
		in.beginSequence();
		name = in.readOid();
		data = in.readElementBytes();
		in.endSequence();
	}

	public void writeTo(AsnBuilder out) {
		out.beginSequence();
		out.writeOidText(name);
		out.writeRaw(data);
		out.endSequence();
	}
}
