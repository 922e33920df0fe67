package TeldeVo;

class ExtendedRecord {
    public int version = 0;
    public FieldTable fieldTable = new FieldTable();
    public AttributeMap indexTable = new AttributeMap();
    public byte[] payload = Bytes.EMPTY;

    public void readFrom(ByteReader input) {
        input.beginRecord();
        version = input.readInt();
        fieldTable.readFrom(input);
        indexTable.readFrom(input);
        payload = input.readBytes();
        input.endRecord();
    }
}
