/*
 * Holds a list of attribute entries and converts it three ways: reading and writing a tagged
 * element through ByteReader and AsnBuilder, rendering it as comma-separated type=value text, and
 * parsing such text back into entries. The static encode chains parseText into writeWithTag, and
 * decode chains read into format. Reading and parsing both append to items rather than replace
 * them, so each conversion starts from a new instance.
 */
package TeldeVo;

import java.util.Vector;

class AttributeList {
    public Vector<AttributeEntry> items = new Vector<AttributeEntry>();

    public void read(ByteReader reader) {
        this.readWithTag(reader, 0x30);
    }

    /**
     * Opens the element with the given tag, lets each new AttributeEntry read itself while the
     * reader has more content, then closes the element.
     */
    public void readWithTag(ByteReader reader, int tag) {
        reader.beginElement(tag);

        while (reader.hasMore()) {
            // read the entry
            AttributeEntry item = new AttributeEntry();
            item.read(reader);
            this.items.add(item);
        }
        reader.endElement();
    }

    public void write(AsnBuilder writer) {
        this.writeWithTag(writer, 0x30);
    }

    public void writeWithTag(AsnBuilder writer, int tag) {
        writer.beginElement(tag);

        for (int i = 0; i < this.items.size(); i++) {
            AttributeEntry item = this.items.get(i);
            item.write(writer);
        }

        writer.endElement();
    }

    /**
     ** Equal when both lists hold matching entries, in any order.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AttributeList))
            return false;

        AttributeList other = (AttributeList)obj;

        int len = this.items.size();

        if (other.items.size() != len)
            return false;

        // Each entry here is checked against every entry of the other list; one match is enough,
        // and the first entry with no match returns false.
        for (int i = 0; i < len; i++) {
            AttributeEntry ti = this.items.get(i);
            boolean isMatched = false;

            for (int j = 0; j < len; j++) {
                AttributeEntry tj = other.items.get(j);

                if (ti.equals(tj))
                    isMatched = true;
            }

            if (!isMatched)
                return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return this.format(false, false);
    }

    /**
     ** Format the entries as text, optionally as hex for unknown types and in reverse order.
     */
    public String format(boolean derValues, boolean revOrder) {
        // Entries are joined with ", " and the attributes inside one entry with a space; for
        // example, with derValues false and types KeywordTable does not know, entries A=a and B=b
        // give "A=a, B=b", or "B=b, A=a" with revOrder.
        String ret = "";

        for (int i = 0; i < this.items.size(); i++) {
            AttributeEntry item = this.items.get(i);

            // build the temp string for this item
            String temp = "";

            for (int j = 0; j < item.attributes.size(); j++) {
                AttributeTypeAndValue attr = item.attributes.get(j);

                String type = attr.type;
                String value = "";

                boolean isKnown = false;

                // A non-null lookup result replaces the stored type name in the output and marks
                // the attribute as known.
                if (KeywordTable.lookup(type) != null) {
                    type = KeywordTable.lookup(type);
                    isKnown = true;
                }

                // Hex is used only for types KeywordTable does not know, and only when derValues is set.
                if (!isKnown && derValues)
                    value = "#" + HexUtil.toHex(attr.rawBytes, 0, attr.rawBytes.length);
                else
                    value = attr.value;

                temp += (temp.length() > 0 ? " " : "") + type + "=" + value;
            }

            if (revOrder)
                ret = temp + (ret.length() > 0 ? ", " : "") + ret;
            else
                ret += (ret.length() > 0 ? ", " : "") + temp;
        }

        return ret;
    }

    /**
     ** Parse comma separated type=value pairs.
     */
    public void parseText(String text) {
        // Scans the text once as a two-state machine: in the type part spaces are dropped and '='
        // switches to the value part; in the value part a comma outside double quotes ends the
        // pair, while the quotes themselves are kept and protect commas. For example, A=x, B="p,q"
        // yields type A with value x, then type B with value "p,q" including its quotes.
        StringBuffer currentType = new StringBuffer();
        StringBuffer currentValue = new StringBuffer();

        boolean inType = true;
        boolean inQuotes = false;
        boolean addItem = false;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            if (inType) {
                if (ch == '=')
                    inType = false;
                else if (ch != ' ')
                    currentType.append(ch);
            } else {
                if (inQuotes) {
                    if (ch == '"') {
                        inQuotes = false;
                        currentValue.append(ch);
                    } else {
                        currentValue.append(ch);
                    }
                } else if (ch == '"') {
                    inQuotes = true;
                    currentValue.append(ch);
                } else if (ch == ',') {
                    inType = true;
                    addItem = true;
                } else {
                    currentValue.append(ch);
                }

                // The last character ends a pair only when it falls in the value part, so text
                // such as A=x,B adds no entry for B.
                if (i == text.length() - 1)
                    addItem = true;

                // Each pair becomes its own AttributeEntry with one attribute, and the buffers are
                // replaced so the next pair starts empty.
                if (addItem) {
                    // add the new items in the next container
                    AttributeEntry item = new AttributeEntry();

                    AttributeTypeAndValue attr = new AttributeTypeAndValue();
                    attr.type = currentType.toString();
                    attr.value = currentValue.toString();
                    item.attributes.add(attr);
                    this.items.add(item);

                    addItem = false;
                    currentType = new StringBuffer();
                    currentValue = new StringBuffer();
                }
            }
        }
    }

    /**
     * Uses tag 0x30, the same tag read() expects, so decode can read the result back.
     */
    public static byte[] encode(String text) {
        AttributeList attrs = new AttributeList();
        attrs.parseText(text);

        AsnBuilder writer = new AsnBuilder();
        attrs.writeWithTag(writer, 0x30);

        return writer.toByteArray();
    }

    /**
     * forceHex is passed as format's derValues flag.
     */
    public static String decode(byte[] bits, boolean forceHex, boolean revOrder) {
        AttributeList attrs = new AttributeList();
        attrs.read(new ByteReader(bits));

        return attrs.format(forceHex, revOrder);
    }

}
