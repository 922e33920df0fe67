/*
 * Holds an OID string and raw bytes, read from or written to one element under a context tag, with
 * the OID first and the bytes after.
 */
package TeldeVo;

class PayloadHolder {
   public String value = "";
   public byte[] data;

   public PayloadHolder() {
      // Until read runs, data refers to the shared default array rather than null.
      this.data = SharedConstants.DEFAULT_BYTES;
   }

   public void read(ByteReader byteReader, int contextTag) {
      byteReader.beginElement(contextTag);
      this.value = byteReader.readOid();
      this.data = byteReader.readElementBytes();
      byteReader.endElement();
   }

   public void write(AsnBuilder asnBuilder, int contextTag) {
      asnBuilder.beginElement(contextTag);
      asnBuilder.writeOidText(this.value);
      asnBuilder.writeRaw(this.data);
      asnBuilder.endElement();
   }
}
