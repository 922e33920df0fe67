/*
 * Reads one sequence: a label, then an octet-string payload only when a flag is set.
 */
package TeldeVo;

class ResponseData {
    public String label = "";
    public byte[] data = null;

    public void readFrom(ByteReader reader) {
        reader.beginSequence();
        label = reader.readString();
        if (reader.readBoolean())
        {
            data = reader.readOctetString();
        }
        reader.endSequence();
    }
}
