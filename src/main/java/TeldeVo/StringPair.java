package TeldeVo;

/**
 * A key/value pair read and written as one structure with the key first.
 */
class StringPair {
   public String key = "";
   public String value = "";

   public void read(TokenReader reader) {
      reader.beginStruct();
      this.key = reader.readString();
      this.value = reader.readString();
      reader.endStruct();
   }

   public void write(AsnBuilder builder) {
      builder.beginStruct();
      builder.writeString(this.key);
      builder.writeString(this.value);
      builder.endStruct();
   }
}
