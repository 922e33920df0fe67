/*
 * Holds an OID text and a list of raw element encodings, read from and written to the same layout:
 * a sequence holding the OID and then a set. The chunks are written back exactly as they were
 * read.
 */
package TeldeVo;

import java.util.Vector;

class ByteChunkList
{
    public String text;
    public Vector<byte[]> chunks;

    public ByteChunkList()
    {
        this.text = "";
        this.chunks = new Vector<byte[]>();
    }

    public void readFrom(ByteReader reader)
    {
        reader.beginSequence();
        this.text = reader.readOid();
        reader.beginSet();
        // Chunks are appended without clearing the list, so a second readFrom call adds to the
        // chunks of the first.
        while (reader.hasMore())
        {
            byte[] data = reader.readElementBytes();
            this.chunks.add(data);
        }
        reader.endSet();
        reader.endSequence();
    }

    public void writeTo(AsnBuilder asnWriter)
    {
        asnWriter.beginSequence();
        {
            asnWriter.writeOidText(this.text);
            asnWriter.beginSet();
            for (int i = 0; i < this.chunks.size(); i++)
            {
                byte[] data = this.chunks.get(i);
                asnWriter.writeRaw(data);
            }
            asnWriter.endSet();
        }
        asnWriter.endSequence();
    }

    /**
     * Only the OID text is shown; the chunks are left out.
     */
    @Override
    public String toString()
    {
        return this.text;
    }
}
