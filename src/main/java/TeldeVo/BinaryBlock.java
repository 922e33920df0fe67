/*
 * Holds a header attribute map and three octet strings, read and written as one sequence.
 * readFields and writeFields handle the fields in the same order, so both must change together.
 */
package TeldeVo;

class BinaryBlock {
  public AttributeMap header;
  public byte[] firstBytes;
  public byte[] secondBytes;
  public byte[] thirdBytes;

  public BinaryBlock() {
    header = new AttributeMap();
    // All three byte fields start out referring to the same shared default array.
    firstBytes = SharedConstants.DEFAULT_BYTES;
    secondBytes = SharedConstants.DEFAULT_BYTES;
    thirdBytes = SharedConstants.DEFAULT_BYTES;
  }

  public void readFields(ByteReader reader) {
    reader.beginSequence();
    header.readFrom(reader);
    firstBytes = reader.readOctetString();
    secondBytes = reader.readOctetString();
    thirdBytes = reader.readOctetString();
    reader.endSequence();
  }

  public void writeFields(AsnBuilder writer) {
    writer.beginSequence();
    header.writeTo(writer);
    writer.writeOctetString(firstBytes);
    writer.writeOctetString(secondBytes);
    writer.writeOctetString(thirdBytes);
    writer.endSequence();
  }
}
