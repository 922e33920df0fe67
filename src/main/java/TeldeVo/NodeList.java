/*
 * Reads named nodes from a byte-reader sequence until it runs out, appending each one to entries
 * in order.
 */
package TeldeVo;

import java.util.Vector;

class NodeList {
  public Vector<NamedNode> entries = new Vector<NamedNode>();

  public void readFrom(ByteReader rdr) {
    rdr.beginSequence();
    while (rdr.hasMore()) {
      NamedNode p = new NamedNode();
      p.readFrom(rdr);
      entries.add(p);
    }
    rdr.endSequence();
  }
}
