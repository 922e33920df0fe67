package TeldeVo;

import java.util.Vector;

class CertificateFields 
{
    // optional
    public Vector<Asn1Item> entries = null;
    public ContentInfoWrapper subjectName = null;
    public NameField issuerName = null;
	
    public void decode(ByteReader reader, int innerTag)
    {
        reader.enterTag(innerTag);

        if (reader.hasMore() 
			&& reader.peekTag() == 48)
        {
            this.entries = new Vector<Asn1Item>();
            Asn1Item.readList(reader, this.entries);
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

        reader.exitTag();
    }
}
