package TeldeVo;

import java.util.Hashtable;

/**
 * A tagged value with fixed type and flag values; positions 0 and 1 hold the group name and the
 * name.
 */
class GroupEntry extends TaggedValue {
  public GroupEntry() {
    b(i(0x001DL));
    e(0xC0);
  }

  public GroupEntry(String groupName, String name) {
    b(i(0x001DL));
    e(0xC0);

    a(groupName);
    b(name);
  }

  public String b() {
    return b(c(0), null);
  }

  /**
   * Position 1 reads as empty when unset.
   */
  public String c() {
    return a(c(1), "");
  }

  public Hashtable d() {
    return d(c(2));
  }

  public boolean e() {
    return d(1);
  }

  public boolean f() {
    return d(2);
  }

  public void a(String value) {
    a(e(value), 0);
  }

  public void b(String value) {
    a(d(value), 1);
  }

  /**
   * Returns null for a null field or one where B() is true; otherwise returns a copy.
   */
  public static GroupEntry a(TaggedValue field) {
    if (field != null && !field.B()) {
      GroupEntry vfError = new GroupEntry();
      vfError.g(field);
      return vfError;
    }
    return null;
  }
}
