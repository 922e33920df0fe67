/*
 * Holds a decoded record made of a version number, a field table, an index table and payload
 * bytes, which readFrom reads in exactly that order inside one encoded sequence.
 */
package TeldeVo;

class ExtendedRecord {
    public int version = 0;
    public TaggedValue2 fieldTable = new TaggedValue2();
    public AttributeMap indexTable = new AttributeMap();
    public byte[] payload = SharedConstants.DEFAULT_BYTES;

    public void readFrom(ByteReader input) {
        input.beginSequence();
        version = input.readInteger();
        fieldTable.decode(input);
        indexTable.readFrom(input);
        payload = input.readBytes();
        input.endSequence();
    }
}
