package TeldeVo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that provides read-only access to bit packed data; in 8-bit wide characters.
 */
class BitInputStream extends InputStream {

    // Private members
    private EndOfDataHandler listener;
    private BitReader bitSource;
    
    /**
     * Creates a new instance around the given bit reader,
     * notifying the supplied handler.
     * 
     * @param reader  The bit reader
     * @param sink  The handler to notify
     */
    public BitInputStream(BitReader reader, EndOfDataHandler sink) {
        this.listener = null;
        this.bitSource = null;
        
        this.bitSource = reader;
        this.listener = sink;
    }
    
    /**
     * @see InputStream#read()
     */
    @Override
    public int read() throws IOException {
        // The handler is told about end of data, but eight bits are still read afterwards.
        if (this.bitSource.isExhausted()) {
            this.listener.onEndOfData();
        }
        // Read the next byte
        return this.bitSource.readBits(8);
    }
}
