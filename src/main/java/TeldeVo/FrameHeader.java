/*
 * Reads one sequence holding an integer flags word and then a ColumnSpec payload, in that order.
 */
package TeldeVo;

class FrameHeader {
   public int flags = 0;
   ColumnSpec payload = new ColumnSpec();

   public void readFrom(ByteReader byteReader) {
      byteReader.beginSequence();
      this.flags = byteReader.readInteger();
      this.payload.read(byteReader);
      byteReader.endSequence();
   }
}
