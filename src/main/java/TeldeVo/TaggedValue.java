/*
 * One sequence of an identifier text, an optional boolean flag and an octet-string payload, with
 * static helpers that read or write a whole list wrapped in an element, tag 48 by default.
 */
package TeldeVo;

import java.util.Vector;

class TaggedValue {

    public String text = "";
    public boolean flag = false;
    public byte[] payload = SharedConstants.DEFAULT_BYTES;

    public void readFrom(ByteReader r) {
        r.beginSequence();
        text = r.readOid();
        // Tag 1 marks the boolean; when it is absent the flag is false.
        if (r.peekTag() == 1)
            flag = r.readBoolean();
        else
            flag = false;
        payload = r.readOctetString();
        r.endSequence();
    }

    public void writeTo(AsnBuilder b) {
        b.beginSequence();
        b.writeOidText(text);
        // Only a true flag is written, so a false one reads back through the absent case.
        if (flag)
            b.writeBoolean(true);
        b.writeOctetString(payload);
        b.endSequence();
    }

    static public void readAll(ByteReader r, Vector<TaggedValue> v) {
        readAll(r, 48, v);
    }

    static public void readAll(ByteReader r, int el, Vector<TaggedValue> v) {
        r.beginElement(el);
        // Reads entries until the enclosing element has no more content; the vector is appended
        // to, not cleared.
        for (; r.hasMore();) {
            TaggedValue t = new TaggedValue();
            t.readFrom(r);
            v.add(t);
        }
        r.endElement();
    }

    static public void writeAll(Vector<TaggedValue> v, AsnBuilder b) {
        writeAll(v, 48, b);
    }

    static public void writeAll(Vector<TaggedValue> v, int el, AsnBuilder b) {
        b.beginElement(el);
        for (int i = 0; i < v.size(); i++) {
            TaggedValue t = v.get(i);
            t.writeTo(b);
        }
        b.endElement();
    }

}
