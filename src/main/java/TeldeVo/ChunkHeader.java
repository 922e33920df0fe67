/*
 * Reads and writes positional elements of an AmqpValue subclass. The setters store elements 0 to 4
 * through string, uint and ushort wrappers. The getters convert elements 2, 3, 4 and 9 back to
 * Java types. The constructor fixes the descriptor and the format code, so every instance starts
 * with those two values before any element is set.
 */
package TeldeVo;

import java.util.Hashtable;

class ChunkHeader
    extends AmqpValue
{
  public long getId()
  {
    AmqpValue current = getElement(2);
    // 4294967295 is the largest unsigned 32-bit value and 65535 the largest unsigned 16-bit value,
    // matching the uint and ushort wrappers that setId and setRecord write at these indexes.
    return toLong(current, 4294967295L);
  }

  public int getRecord()
  {
    AmqpValue current = getElement(3);
    return toInt(current, 65535);
  }

  public long getLength()
  {
    AmqpValue current = getElement(4);
    return toLong(current, 0L);
  }

  public Hashtable getParameters()
  {
    AmqpValue parameters = getElement(9);
    return toHashtable(parameters);
  }

  public void setDomain(String domain)
  {
    AmqpValue current = stringValue(domain);
    setElement(current, 0);
  }

  public void setRealm(String realm) {
    AmqpValue content = stringValue(realm);
    setElement(content, 1);
  }

  public void setId(long id) {
    AmqpValue current = uintValue(id);
    setElement(current, 2);
  }

  public void setRecord(int record) {
    AmqpValue content = ushort(record);
    setElement(content, 3);
  }

  public void setLength(long length) {
    AmqpValue header = uintValue(length);
    setElement(header, 4);
  }
  public ChunkHeader() {
    AmqpValue tempBytes = ulongValue(16L);
    setDescriptor(tempBytes);

    int tempRec = 192;
    setFormatCode(tempRec);
  }
}
