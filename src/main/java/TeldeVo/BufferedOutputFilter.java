/*
 * Every write path funnels into write(byte[], int, int). On the first call it emits the format
 * header, then it feeds the bytes to the checksum and to the DeflatingWriter, whose output goes to
 * an OutputStreamSink over the target stream. close finishes the encoder before writing the
 * trailer, which is built from the checksum and the count of uncompressed bytes the deflater
 * consumed.
 */
package TeldeVo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Checksum;

/**
 * Deflates what is written to it onto an output stream, in one of StreamCodec's modes: raw
 * deflate, zlib or gzip, with the header of the format ahead of the data and its trailer after.
 * flush gives out all written so far and keeps the stream open; close ends it.
 */
class BufferedOutputFilter extends OutputStream {
    protected DeflatingWriter encoder = null;

    protected ByteSink writer = null;

    protected boolean started = false;

    /**
     * Starts true, but every constructor sets it false; only a completed close sets it back.
     */
    boolean closed = true;

    private int format = StreamCodec.MODE_PLAIN;

    private Checksum checksum = null;

    public BufferedOutputFilter() {
        this.writer = null;
        this.encoder = null;
        this.closed = false;
    }

    public BufferedOutputFilter(OutputStream stream) {
        this.writer = new OutputStreamSink(stream, null);
        this.encoder = new DeflatingWriter(this.writer);
        this.started = false;
        this.closed = false;
    }

    public BufferedOutputFilter(OutputStream stream, int format) {
        this(stream);
        this.format = format;
        // With the one-argument constructor the checksum stays null, and write then skips the
        // update.
        this.checksum = HeaderLimiter.checksum(format);
    }

    void setAutoFlush(boolean autoFlush) {
        if (this.writer != null)
            this.writer.setAutoFlush(autoFlush);
    }

    void setLevel(int value) {
        this.encoder.setLevel(value);
    }

    protected void onStart() throws IOException {
        byte[] header = HeaderLimiter.header(this.format);
        this.writer.write(header, 0, header.length);
    }

    protected void onFinish() throws IOException {
        byte[] trailer = HeaderLimiter.trailer(this.format, this.checksum, this.encoder.deflater.getBytesRead());
        this.writer.write(trailer, 0, trailer.length);
    }

    @Override
    public void write(int value) throws IOException {
        byte[] single = new byte[1];
        single[0] = (byte)value;
        write(single, 0, 1);
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (this.closed)
            throw new IOException("Output stream was already closed.");
        // The range is checked before the header is emitted, so a bad range writes nothing.
        if (offset < 0 || offset + length > data.length)
            throw new ArrayIndexOutOfBoundsException("Array index out of bounds.");
        if (!this.started) {
            onStart();
            this.started = true;
        }
        if (this.checksum != null)
            this.checksum.update(data, offset, length);
        this.encoder.write(data, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (this.closed)
            return;
        // A stream closed without any write still gets its header, so the output is a complete,
        // empty stream.
        if (!this.started)
            onStart();
        this.encoder.close();
        // The trailer follows encoder.close so that it lands after the last compressed bytes;
        // closed is set only once every step has returned.
        onFinish();
        this.writer.flush();
        this.writer.closeOutput();
        this.closed = true;
    }

    @Override
    public void flush() throws IOException {
        if (this.closed)
            throw new IOException("Output stream was already closed.");
        if (!this.started) {
            onStart();
            this.started = true;
        }
        // Unlike close, this leaves closed false, so writing may continue after a flush.
        this.encoder.finish();
        this.writer.flush();
    }

    /**
     * Passes straight to the encoder with no header, no closed check and no checksum update, so
     * bytes sent here are not fed to the checksum.
     */
    protected void emitByte(int value) throws IOException {
        this.encoder.writeInt(value);
    }
}
