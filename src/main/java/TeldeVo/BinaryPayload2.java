/*
 * Holds an octet string and an integer that readFrom takes, in that order, from one sequence; they
 * stay empty and zero until then.
 */
package TeldeVo;

class BinaryPayload2
{
    public byte[] bytes;
    public int count;

    public BinaryPayload2()
    {
        this.bytes = new byte[0];
        this.count = 0;
    }

    public void readFrom(ByteReader reader)
    {
        reader.beginSequence();
        this.bytes = reader.readOctetString();
        this.count = reader.readInteger();
        reader.endSequence();
    }

}
