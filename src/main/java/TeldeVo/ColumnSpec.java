/*
 * Decodes one column entry from a tagged byte reader: its name, its attributes, then optional raw
 * byte values, taken as one primitive or a constructed group.
 */
package TeldeVo;

class ColumnSpec {
  public String name = "";

  public AttributeMap attributes = new AttributeMap();

  /**
   * Stays null if the sequence ends after the attributes.
   */
  public ByteArrayBuilder values = null;

  public boolean visible = true;

  public void read(ByteReader reader) {
    reader.beginSequence();
    this.name = reader.readString();
    this.attributes.readFrom(reader);
    if (reader.hasMore()) {
      this.values = new ByteArrayBuilder();
      // constructed element: read each nested value
      if ((reader.peekTag() & 0x20) == 32) {
        reader.beginElement(160);
        while (reader.hasMore())
          this.values.append(reader.readBytes());
        reader.endElement();
      } else {
        this.values.append(reader.readBytes());
      } 
    } 
    reader.endSequence();
  }
}
