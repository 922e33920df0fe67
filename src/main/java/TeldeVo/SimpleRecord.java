/*
 * Encoded record of a header, an index table and a bit-string payload. readFrom and writeTo handle
 * them in the same order inside one sequence, so a change to one order must be matched in the
 * other.
 */
package TeldeVo;

class SimpleRecord {
    public RecordHeader header = new RecordHeader();
    public AttributeMap indexTable = new AttributeMap();
    public byte[] payload = SharedConstants.DEFAULT_BYTES;
		
    public void readFrom(ByteReader input) {
        
        input.beginSequence();
        header.readFrom(input);
        indexTable.readFrom(input);
        payload = input.readBitString();
        input.endSequence();

    }

    public void writeTo(AsnBuilder output) {
        
        output.beginSequence();
        header.writeTo(output);
        indexTable.writeTo(output);
        output.writeBitString(payload);
        output.endSequence();

    }
}
