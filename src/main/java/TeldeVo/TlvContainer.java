/*
 * List of named byte-chunk entries stored as one tagged element, with tag 49 by default. readFrom
 * clears the list and reads entries until the element ends, writeTo writes them back in order, and
 * toBytes returns that encoding. An entry is added whole with addEntry or built in two steps:
 * startEntry returns a fresh builder to write into, and endEntry turns its bytes into an entry and
 * appends it.
 */
package TeldeVo;

import java.util.Vector;

class TlvContainer
{

  public TlvContainer()
  {
    this(49);
  }

  public TlvContainer(int version)
  {
    entries = new Vector<ByteChunkList>();
    this.version = 49;
    currentWriter = null;
    currentEntry = null;
    this.version = version;
  }

  public void readFrom(ByteReader r)
  {
    entries.clear();
    r.beginElement(version);
    while(r.hasMore()) 
    {
      ByteChunkList listItem = new ByteChunkList();
      listItem.readFrom(r);
      entries.add(listItem);
    }
    r.endElement();
  }

  public void writeTo(AsnBuilder w)
  {
    w.beginElement(version);
    for(int i = 0; i < entries.size(); i++)
    {
      ByteChunkList entry = entries.get(i);
      entry.writeTo(w);
    }

    w.endElement();
  }

  public ByteChunkList getEntry(String entryName)
  {
    int entryCount = entries.size();
    for(int i = 0; i < entryCount; i++)
    {
      ByteChunkList listItem = entries.get(i);
      // Names are compared exactly and the first match wins, so when names repeat, later entries
      // are never returned.
      if(listItem.text.equals(entryName))
        return listItem;
    }

    return null;
  }

  public boolean hasEntry(String entryName)
  {
    ByteChunkList entry = getEntry(entryName);
    return entry != null;
  }

  public void addEntry(String entryName, byte entryData[])
  {
    ByteChunkList entry = new ByteChunkList();
    entry.text = entryName;
    entry.chunks.add(entryData);
    entries.add(entry);
  }

  public void copyFrom(TlvContainer other)
  {
    version = other.version;
    entries.clear();
    // The entry objects are shared with other, not copied, so changing one shows in both
    // containers.
    entries.addAll(other.entries);
  }

  /**
   * Calling startEntry again before endEntry drops the unfinished entry; nothing is added until
   * endEntry.
   */
  public AsnBuilder startEntry(String entryName)
  {
    currentEntry = new ByteChunkList();
    currentEntry.text = entryName;
    currentWriter = new AsnBuilder();
    return currentWriter;
  }

  public void endEntry()
  {
    // Without a pending startEntry this does nothing, so a second endEntry has no effect.
    if(currentWriter != null && currentEntry != null)
    {
      currentEntry.chunks.add(currentWriter.toByteArray());
      entries.add(currentEntry);
      currentWriter = null;
      currentEntry = null;
    }
  }

  public byte[] toBytes()
  {
    AsnBuilder w = new AsnBuilder();
    writeTo(w);
    return w.toByteArray();
  }

  private Vector<ByteChunkList> entries;
  /**
   * Tag of the outer element for both reading and writing; copyFrom takes it from the source.
   */
  public int version;
  private AsnBuilder currentWriter;
  private ByteChunkList currentEntry;
}
