/*
 * Decodes an element with a caller-chosen tag that holds three optional parts: a list of entries,
 * a subject name and an issuer name, each found by peeking its tag.
 */
package TeldeVo;

import java.util.Vector;

class CertificateFields 
{
    // optional
    public Vector<ContentEntry> entries = null;
    public ContentInfoWrapper subjectName = null;
    public NameField issuerName = null;
	
    public void decode(ByteReader reader, int innerTag)
    {
        reader.beginElement(innerTag);

        // Parts are tried only in this order, so a part that appears after a later one is not
        // read. Parts that are absent stay null.
        if (reader.hasMore() 
			&& reader.peekTag() == 48)
        {
            this.entries = new Vector<ContentEntry>();
            ContentEntry.readAll(reader, this.entries);
        }

        if (reader.hasMore() 
			&& reader.peekTag() == 160)
        {
            this.subjectName = new ContentInfoWrapper();
            this.subjectName.readFrom(reader, 160);
        }

        if (reader.hasMore() 
			&& reader.peekTag() == 161)
        {
            this.issuerName = new NameField();
            this.issuerName.read(reader, 161);
        }

        reader.endElement();
    }
}
