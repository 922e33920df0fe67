/*
 * AMQP value with a fixed descriptor and format code, holding a group name as a symbol at element
 * 0, a name as a string at element 1 and an element 2 read as a Hashtable. b() gives null and c()
 * an empty string for an absent element, and a(AmqpValue) copies another value into a new
 * GroupEntry.
 */
package TeldeVo;

import java.util.Hashtable;

class GroupEntry extends AmqpValue {
  public GroupEntry() {
    setDescriptor(ulongValue(0x001DL));
    setFormatCode(0xC0);
  }

  public GroupEntry(String groupName, String name) {
    setDescriptor(ulongValue(0x001DL));
    setFormatCode(0xC0);

    a(groupName);
    b(name);
  }

  public String b() {
    return textOrDefault(getElement(0), null);
  }

  public String c() {
    return textOrDefault(getElement(1), "");
  }

  public Hashtable d() {
    return toHashtable(getElement(2));
  }

  public boolean e() {
    return hasField(1);
  }

  public boolean f() {
    return hasField(2);
  }

  public void a(String value) {
    setElement(symbolValue(value), 0);
  }

  public void b(String value) {
    setElement(stringValue(value), 1);
  }

  /**
   * Returns null for a null field or the null value; otherwise returns a copy.
   */
  public static GroupEntry a(AmqpValue field) {
    if (field != null && !field.isNull()) {
      GroupEntry vfError = new GroupEntry();
      vfError.copyFrom(field);
      return vfError;
    }
    return null;
  }
}
