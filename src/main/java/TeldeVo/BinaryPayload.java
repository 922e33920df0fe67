/*
 * Reads and writes one sequence holding an attribute header and then an octet-string payload, with
 * readFrom and writeTo in matching order.
 */
package TeldeVo;

class BinaryPayload {
	public AttributeMap header = new AttributeMap();
	public byte[] payload = new byte[0];

	public void readFrom(ByteReader in) {
		in.beginSequence();
		header.readFrom(in);
		payload = in.readOctetString();
		in.endSequence();
	}

	public void writeTo(AsnBuilder out) {
		out.beginSequence();
		header.writeTo(out);
		out.writeOctetString(payload);
		out.endSequence();
	}
}
