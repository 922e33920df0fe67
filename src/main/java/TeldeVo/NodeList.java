package TeldeVo;

import java.util.Vector;

/**
 * Reads entries until the record has no more data; an empty record gives an empty list.
 */
class NodeList {
  public Vector<NodeEntry> entries = new Vector<NodeEntry>();

  public void readFrom(ByteReader rdr) {
    rdr.beginRecord();
    while (rdr.hasMore()) {
      NodeEntry p = new NodeEntry();
      p.readFrom(rdr);
      entries.add(p);
    }
    rdr.endRecord();
  }
}
