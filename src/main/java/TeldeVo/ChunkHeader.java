package TeldeVo;

import java.util.Hashtable;

/**
 * Fields by index: 0 domain, 1 realm, 2 id, 3 record, 4 length, 9 parameters.
 */
class ChunkHeader
    extends ChunkBase
{
  public long getId()
  {
    byte[] current = getField(2);
    // The second argument is what toLong returns when the field has no value.
    return toLong(current, 4294967295L);
  }

  public int getRecord()
  {
    byte[] current = getField(3);
    return toInt(current, 65535);
  }

  public long getLength()
  {
    byte[] current = getField(4);
    return toLong(current, 0L);
  }

  public Hashtable getParameters()
  {
    byte[] parameters = getField(9);
    return toHashtable(parameters);
  }

  public void setDomain(String domain)
  {
    byte[] current = stringToBytes(domain);
    setField(current, 0);
  }

  public void setRealm(String realm) {
    byte[] content = stringToBytes(realm);
    setField(content, 1);
  }

  public void setId(long id) {
    byte[] current = longToBytes(id);
    setField(current, 2);
  }

  public void setRecord(int record) {
    byte[] content = intToBytes(record);
    setField(content, 3);
  }

  public void setLength(long length) {
    byte[] header = longToBytes(length);
    setField(header, 4);
  }
  /**
   * Sets the tag and flags every header starts with.
   */
  public ChunkHeader() {
    byte[] tempBytes = encodeTag(16L);
    setTag(tempBytes);

    int tempRec = 192;
    setFlags(tempRec);
  }
}
