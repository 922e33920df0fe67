package TeldeVo;

class ColumnSpec {
  public String name = "";

  public AttributeMap attributes = new AttributeMap();

  public ByteArrayBuilder values = null;

  public boolean visible = true;

  /**
   * Reads a sequence of name, attributes and an optional value; a constructed tag (bit 0x20) holds
   * several elements, otherwise one.
   */
  public void read(ByteReader reader) {
    reader.enterSequence();
    this.name = reader.readString();
    this.attributes.read(reader);
    if (reader.hasMore()) {
      this.values = new ByteArrayBuilder();
      // constructed element: read each nested value
      if ((reader.peekTag() & 0x20) == 32) {
        reader.enterTag(160);
        while (reader.hasMore())
          this.values.add(reader.readElement());
        reader.exitTag();
      } else {
        this.values.add(reader.readElement());
      } 
    } 
    reader.exitSequence();
  }
}
