package TeldeVo;

class SimpleRecord {
    public RecordHeader header = new RecordHeader();
    public AttributeMap indexTable = new AttributeMap();
    public byte[] payload = Bytes.EMPTY;
		
    public void readFrom(ByteReader input) {
        
        input.beginRecord();
        header.readFrom(input);
        indexTable.readFrom(input);
        payload = input.readTrailing();
        input.endRecord();

    }

    public void writeTo(AsnBuilder output) {
        
        output.beginSequence();
        header.writeTo(output);
        indexTable.writeTo(output);
        output.writeBitString(payload);
        output.endSequence();

    }
}
