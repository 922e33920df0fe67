package TeldeVo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An OutputStream sub-class backed by a ByteArrayBuilder.
 */
class ByteOutputStream extends OutputStream
{
    // Private members
    private ByteArrayBuilder buffer = new ByteArrayBuilder();
    private boolean isClosed = false;

    
    /**
     * @see OutputStream#write(int)
     */
    @Override
    public void write(int value) throws IOException {
        if (isClosed) {
            // Writes after close() fail; takeBytes() still works after closing.
            throw new IOException("Output stream was already closed.");
        }
        
        // Store the element
        buffer.appendByte((byte) (value & 0xff));
    }
    
    /**
     * @see OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] block, int offset, int length)
    throws IOException {
        if (isClosed) {
            throw new IOException("Output stream was already closed.");
        }
        
        // Store
        buffer.append(block,offset,offset + length);
    }
    
    /**
     * @see OutputStream#close()
     */
    @Override
    public void close() throws IOException {
        this.isClosed = true;
    }

    /**
     * Returns the buffered data and resets the buffer.
     * 
     * @return Returns the buffered data
     */
    public byte[] takeBytes() {
        // The buffer is emptied, so a second call returns only data written since.
        byte[] out = buffer.toArray();
        buffer.reset();
        return out;
    }
}
