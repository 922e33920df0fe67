/*
 * Holds one element decoded from a ByteReader: its tag number, an optional extension map, a
 * contents map and the bytes that remain as payload.
 */
package TeldeVo;

class EncodedRecord {
    public int tagNumber = 0;
    public AttributeMap extension = null;
    public AttributeMap contents = new AttributeMap();
    public byte[] payload = SharedConstants.DEFAULT_BYTES;
    
    public void decode(ByteReader _reader, int _flags) {
        _reader.beginElement(_flags);
        tagNumber = _reader.readInteger();
        int b = _reader.peekTag();
        // an optional extension block is marked by 0xA0
        if (b == 0xA0) {
            extension = new AttributeMap();
            extension.readFrom(_reader, 0xA0);
        }
        contents.readFrom(_reader);
        // Whatever is left after the contents map becomes the payload, so it must be read before
        // endElement closes the element.
        payload = _reader.readRemaining();
        _reader.endElement();
    }
}
