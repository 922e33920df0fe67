package TeldeVo;

class DataBlock
{
    public byte[] value;
    public ContentInfoWrapper nestedBlock;

    
    public DataBlock()
    {
        value = SharedConstants.DEFAULT_BYTES;
        nestedBlock = null;
    }


    
    /**
     * Reads the value first, then an optional nested content block if the sequence has more data.
     */
    public void decode(ByteReader br)
    {
        br.beginSequence(); // Sequence

        // Register this as the value
        value = br.readBytes();

        // Register the content information, if there is any
        if (br.hasMore())
        {
            nestedBlock = new ContentInfoWrapper();
            nestedBlock.readFrom(br);
        }
       
        br.endSequence();
    }
}
