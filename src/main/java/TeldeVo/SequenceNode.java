/*
 * Parses one sequence in a fixed order: a version integer, an optional element tagged 0xA0 into
 * header, a set of EntryNode items, the trailer column spec, and an optional element tagged 0xA1
 * into extension.
 */
package TeldeVo;

import java.util.Vector;

class SequenceNode {

    /**
     * Initializers
     */
    public int version = 0;
    public ExtensionNode header = null;
    public Vector<EntryNode> entries = new Vector<EntryNode>();
    public ColumnSpec trailer = new ColumnSpec();
    public TlvContainer extension = null;

    /**
     ** Read the sequence from the reader
     */
    public void parse(ByteReader reader) {
        reader.beginSequence();

        this.version = reader.readInteger();

        int type = reader.peekTag();

        if (type == 0xA0) {
            // read the extension
            this.header = new ExtensionNode();
            this.header.parse(reader, type);
        }

        // read the entries
        reader.beginSet();

        while (reader.hasMore()) {
            // read the node
            EntryNode node = new EntryNode();
            node.parse(reader);
            this.entries.add(node);
        }

        reader.endSet();

        // read the column spec
        this.trailer.read(reader);

        // The trailing element is looked for only while content remains; a tag other than 0xA1 is
        // not read here before the sequence is closed.
        if (reader.hasMore()) {
            // read the extension tag
            type = reader.peekTag();

            if (type == 0xA1) {
                this.extension = new TlvContainer();
                this.extension.version = type;
                this.extension.readFrom(reader);
            }
        }

        reader.endSequence();
    }

} // SequenceNode
