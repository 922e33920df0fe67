/*
 * Holds a list of content entries, a byte string read as an integer, and an optional bit string.
 * It reads or writes them as one tagged element, with tag 0x30 by default, keeping that field
 * order in both directions.
 */
package TeldeVo;

import java.util.Vector;

class ContentInfoWrapper {

  public Vector<ContentEntry> items;
  public byte[] iv;
  public byte[] extra;

  public ContentInfoWrapper()
  {
    items = new Vector<ContentEntry>();
    iv = SharedConstants.DEFAULT_BYTES;
    extra = null;
  }

  public void readFrom(ByteReader r)
  {
    readFrom(r, 0x30);
  }

  public void readFrom(ByteReader r, int tag)
  {
    r.beginElement(tag);
    ContentEntry.readAll(r, items);
    iv = r.readIntegerBytes();
    // The bit string is read only if bytes remain in the element and written only when extra is
    // non-null, so a round trip keeps it absent.
    if(r.hasMore())
    {
      extra = r.readBitString();
    }
    r.endElement();
  }

  public void writeTo(AsnBuilder w)
  {
    writeTo(w, 0x30);
  }

  public void writeTo(AsnBuilder w, int tag)
  {
    w.beginElement(tag);
    ContentEntry.writeAll(items, w);
    w.writeIntegerBytes(iv);
    if(extra != null)
      w.writeBitString(extra);
    w.endElement();
  }

  public void addItem(Vector<AttributeEntry> attributes)
  {
    ContentEntry item = new ContentEntry();
    item.attributeSet = new AttributeList();
    // The vector is stored by reference, so later changes to it by the caller show in the entry.
    item.attributeSet.items = attributes;
    items.add(item);
  }
}
