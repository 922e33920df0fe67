/*
 * Node made of an OID name and an optional list of StringBlob children. It is read from a
 * ByteReader and written to an AsnBuilder as a sequence holding the OID and, when children exist,
 * a nested sequence of them; readAll and writeAll handle runs of nodes.
 */
package TeldeVo;

import java.util.Vector;

class NamedNode
{
    public String name="";
    public Vector<StringBlob> children = null;

    public void readFrom(ByteReader r)
    {
        r.beginSequence();
        name = r.readOid();

        // A missing nested sequence leaves children null, and writeTo then omits it. An empty
        // nested sequence reads as an empty vector and is written back out.
        if (r.hasMore())
        {
            children = new Vector<StringBlob>();

            r.beginSequence();

            while (r.hasMore())
            {
                StringBlob blob = new StringBlob();
                blob.readFrom(r);

                children.add(blob);
            }

            r.endSequence();
        }

        r.endSequence();
    }

    public void writeTo(AsnBuilder b)
    {
        b.beginSequence();
        b.writeOidText(name);        

        if (children != null)
        {
            b.beginSequence();
            for (int i=0; i<children.size(); i++)
                children.get(i).writeTo(b);
            b.endSequence();            
        }

        b.endSequence();
    }

    public static void readAll(ByteReader r, Vector<NamedNode> nodes)
    {
        while (r.hasMore())
        {
            NamedNode node = new NamedNode();
            node.readFrom(r);
            nodes.add(node);
        }
    }

    public static void writeAll(Vector<NamedNode> nodes, AsnBuilder b)
    {
        for (int i=0; i<nodes.size(); i++)
            nodes.get(i).writeTo(b);
    }
}
