package TeldeVo;

import java.io.IOException;
import java.io.OutputStream;

class BufferedOutputFilter extends OutputStream {
    protected DeflatingWriter encoder = null;

    protected ByteSink writer = null;

    protected boolean started = false;

    boolean closed = true;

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

    void setAutoFlush(boolean autoFlush) {
        if (this.writer != null)
            this.writer.setAutoFlush(autoFlush);
    }

    void writeRawByte(int value) {
        this.encoder.writeByte(value);
    }

    protected void onStart() throws IOException {}

    protected void onFinish() throws IOException {}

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
        if (offset < 0 || offset + length > data.length)
            throw new ArrayIndexOutOfBoundsException("Array index out of bounds.");
        if (!this.started) {
            onStart();
            this.started = true;
        }
        this.encoder.write(data, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (this.closed)
            return;
        if (!this.started)
            onStart();
        this.encoder.finish();
        onFinish();
        this.writer.flushOutput();
        this.writer.closeOutput();
        this.closed = true;
    }

    @Override
    public void flush() throws IOException {
        if (this.closed)
            throw new IOException("Output stream was already closed.");
        this.encoder.close();
        this.writer.flushOutput();
    }

    protected void emitByte(int value) throws IOException {
        this.encoder.writeInt(value);
    }
}
