/*
 * Decodes one sequence in a fixed order: an integer, a set of attribute maps, an algorithm
 * identifier, two optional tagged sections, and a set of trailer records. The fields are filled in
 * that order, and the object is only read here, never written.
 */
package TeldeVo;

import java.util.Vector;

class ItemBlock {
  public int count;
  public Vector<AttributeMap> items;
  public AlgorithmIdentifier header;
  public Vector<TlvRecord> sectionA;
  public Vector<SectionRecord> sectionB;
  public Vector<TrailerRecord> trailer;

  public ItemBlock() {
    count = 0;
    items = new Vector<AttributeMap>();
    header = new AlgorithmIdentifier();
    // The optional sections stay null when their tag is absent. This tells an absent section apart
    // from an empty one, which would be a non-null empty vector.
    sectionA = null;
    sectionB = null;
    trailer = new Vector<TrailerRecord>();
  }

  public void readFrom(ByteReader reader) {
    reader.beginSequence();
    count = reader.readInteger();
    reader.beginSet();
    // The loop reads entries until the enclosing set has no more content, so an empty set leaves
    // items empty.
    while (reader.hasMore()) {
      AttributeMap map = new AttributeMap();
      map.readFrom(reader);
      items.add(map);
    }
    reader.endSet();
    header.parse(reader);

    // Optional sections tagged [0] and [1].
    if (reader.peekTag() == 160) {
      reader.beginElement(160);
      sectionA = new Vector<TlvRecord>();
      while (reader.hasMore()) {
        TlvRecord record = new TlvRecord();
        record.parse(reader);
        sectionA.add(record);
      }
      reader.endElement();
    }

    if (reader.peekTag() == 161) {
      reader.beginElement(161);
      sectionB = new Vector<SectionRecord>();
      while (reader.hasMore()) {
        SectionRecord record = new SectionRecord();
        record.decode(reader);
        sectionB.add(record);
      }
      reader.endElement();
    }

    // The trailer set is not optional. It is read after both optional sections, so their tags must
    // come before it.
    reader.beginSet();
    while (reader.hasMore()) {
      TrailerRecord trailerRecord = new TrailerRecord();
      trailerRecord.decode(reader);
      trailer.add(trailerRecord);
    }
    reader.endSet();
    reader.endSequence();
  }
}
