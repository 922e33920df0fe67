/*
 * Appendable byte buffer read one byte at a time as an InputStream. position holds the index of
 * the last byte read, or -1 when nothing has been read since the last reset or discard.
 */
package TeldeVo;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that reads from a byte buffer that can be appended to.
 */
class ByteBufferInputStream extends InputStream {

    private ByteArrayBuilder buff = new ByteArrayBuilder();
    private int position = -1;

    public ByteBufferInputStream() {

    }

    public void append(byte [] b) {
        buff.append(b);
    }

    public void append(byte [] b, int off, int len) {
        buff.append(b,off,len);
    }

    /**
     * Drops the bytes read, up to and including position.
     */
    public void discardRead() {
        if (position >= 0 && buff.length() > 0) {
            buff.removeRange(0,position + 1);
            position = -1;
        }
    }

    @Override
    public int read() throws IOException {
        // Reading past the end clears the whole buffer; with 3 bytes, calls return positions 0, 1
        // and 2, and the fourth returns -1 and empties the buffer.
        position++;
        if (position >= 0 && position < buff.length()) {
            // Masking maps the signed byte to 0..255 so no data byte reads as -1.
            int c = (int)buff.byteAt(position) & 0xff;
            return c;
        }
        else {
            position = -1;
            buff.reset();
            return -1;
        }
    }

    @Override
    public int available() throws IOException {
        if (position < 0) {
            return buff.length();
        }
        else {
            // For example, 5 bytes with position 1 leave 3 unread.
            return buff.length() - position - 1;
        }
    }

    @Override
    public void close() throws IOException {
        buff.reset();
        position = -1;
    }
}
