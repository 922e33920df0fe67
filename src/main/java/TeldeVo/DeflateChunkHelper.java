package TeldeVo;

/**
 * Compresses the payload passed to {@link #writeChunk} and adds or strips the
 * trailing sync marker of compressed chunks.
 */
class DeflateChunkHelper
{
    /**
     * Four-byte marker that a compressed chunk may end with; unwrapChunk removes it and wrapChunk
     * appends it.
     */
    private final static byte[] SYNC_MARKER = new byte[] { 0x0, 0x0, (byte)0xff, (byte)0xff };

    private ByteOutputStream output = null;
    private BufferedOutputFilter compressor = null;

    /**
     * Creates a new instance.
     */
    public DeflateChunkHelper()
    {
        output = new ByteOutputStream();
        compressor = new BufferedOutputFilter(output);
    }

    /**
     * Populates the object using the data passed and returns the resulting
     * chunk.
     *
     * @param  buf     the buffer to compress.
     * @param  start   the starting position of the data in <b>buf</b>.
     * @param  length  the number of bytes of <b>buf</b> to compress.
     * @param  finish  <b>true</b> to finish the resulting compressed stream.
     *
     * @return  the compressed representation of <b>buf</b>.
     */
    public byte[] writeChunk(
        byte[]  buf,
        int     start,
        int     length,
        boolean finish)
    {
        try
        {
            compressor.write(buf, start, length);

            if (finish)
            {
                // Closing finishes the compressed stream, so no further writeChunk call may follow
                // a call with finish set to true.
                compressor.close();
            }
            else
            {
                // Flushing pushes out every byte written so far, so each chunk can be returned
                // while the stream stays open for later calls.
                compressor.flush();
            }

            // Hands back only the bytes produced since the previous call, so consecutive chunks do
            // not repeat output.
            return output.takeBytes();
        }
        catch (Exception ex)
        {
            // Any failure, whether in writing, flushing or closing, surfaces as an
            // ErrorCodeException with code 0.
            throw new ErrorCodeException(0, "Failed to compress the data: " +
               ErrorCodeException.describe(ex));
        }
    }

    /**
     * Strips the sync marker from the input if present. If the sync marker was
     * not present, the method adds a padding byte to the output.
     *
     * @param  buf input buffer.
     *
     * @return the modified input.
     */
    public static byte[] unwrapChunk(byte[] buf)
    {
        // A null or empty input is returned unchanged, with no padding byte added.
        if ((buf == null) || (buf.length == 0))
        {
            return buf;
        }

        if (ByteArrayBuilder.endsWith(buf, SYNC_MARKER))
        {
            // Example: a 10-byte input ending in the marker becomes its first 6 bytes.
            return HexUtil.slice(buf, 0, buf.length - SYNC_MARKER.length);
        }
        else
        {
            // Without the marker, the output is one byte longer than the input and ends in a zero
            // byte.
            byte[] result = new byte[buf.length + 1];

            System.arraycopy(buf, 0, result, 0, buf.length);
            result[buf.length] = 0;

            return result;
        }
    }

    /**
     * Appends the sync marker to the input buffer if it is not already present.
     *
     * @param buf the input buffer.
     *
     * @return the modified input buffer.
     */
    public static byte[] wrapChunk(byte[] buf)
    {
       // Returns the same array when the marker is already present, so repeated calls append it
       // only once.
       if ((buf == null) || (ByteArrayBuilder.endsWith(buf, SYNC_MARKER)))
       {
          return buf;
       }

       byte[] result = new byte[buf.length + SYNC_MARKER.length];

       System.arraycopy(buf, 0, result, 0, buf.length);
       System.arraycopy(SYNC_MARKER, 0, result, buf.length, SYNC_MARKER.length);

       return result;
    }
}
