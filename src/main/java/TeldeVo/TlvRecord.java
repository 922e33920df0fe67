/*
 * Reads one element by peeking its tag: tags 160 to 163 each fill their own field, and any other
 * tag is read as a plain header. One call sets at most one field, and fields set by earlier calls
 * are not cleared.
 */
package TeldeVo;

class TlvRecord {

    public SimpleRecord header = null;

    public ContextZeroBlock block160 = null;

    public ContextOneBlock block161 = null;

    public ResultFrame block162 = null;

    public ValuePair block163 = null;

    public void parse(ByteReader reader) {
        int type = reader.peekTag();

        if (type == 160) {
            block160 = new ContextZeroBlock();
            block160.read(reader, type);

        } else if (type == 161) {
            // The element bytes are taken from the main reader first, so it moves past this
            // element even when the inner parse fails.
            byte[] b = reader.readElementBytes();

            // the element is read with its own reader; parse errors are ignored
            try {
                ByteReader r = new ByteReader(b);
                this.block161 = new ContextOneBlock();
                this.block161.read(r, type);
            }
            catch (Exception t) {
                // If read throws, block161 keeps a partly read object; if the reader constructor
                // throws, block161 keeps its earlier value.
                ;
            }
        } else if (type == 162) {
            this.block162 = new ResultFrame();
            this.block162.read(reader, type);
        } else if (type == 163) {
            this.block163 = new ValuePair();
            this.block163.readFrom(reader, type);
        } else
        {
            this.header = new SimpleRecord();
            this.header.readFrom(reader);
        }

    }

}
