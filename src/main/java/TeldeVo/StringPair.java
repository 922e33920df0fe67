/*
 * Key and value strings, read and written as a sequence of two strings, key first, through
 * ByteReader and AsnBuilder.
 */
package TeldeVo;

class StringPair {
   public String key = "";
   public String value = "";

   public void read(ByteReader reader) {
      reader.beginSequence();
      this.key = reader.readString();
      this.value = reader.readString();
      reader.endSequence();
   }

   public void write(AsnBuilder builder) {
      builder.beginSequence();
      builder.writeUtf8String(this.key);
      builder.writeUtf8String(this.value);
      builder.endSequence();
   }
}
