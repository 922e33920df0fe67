package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns raw bytes into decoded chunks (process) or encoded output (finish) and reports both to an
 * optional listener; the codec kind is fixed by mode when the first reader, writer or limiter is
 * created.
 */
public class StreamCodec extends ReportingComponent {
    public static int MODE_PLAIN = 0;
    public static int MODE_FILTERED = 1;
    public static int MODE_CHUNKED = 2;

    /**
     * Read only when a reader, writer or limiter is first created, so changing it afterwards does
     * not affect streams already built.
     */
    public int mode = 0;
    private byte[] pendingBytes = null;
    private String label = "";
    private CodecListener listener = null;
    private ByteArrayOutputStream buffer = null;
    private OutputStream sink = null;
    private ByteBufferInputStream rawBuffer = null;
    private DecodingInputStream source = null;
    private boolean recording = false;
    private ByteArrayBuilder digest = new ByteArrayBuilder();
    private ByteLimiter decoder;
    private int compressionLevel = 4;
    private boolean autoFlush = false;

    /**
     * Creates a new instance.
     * @param owner An object that receives the results if it implements
     * 	<code>CodecListener</code>.
     * @param objectStore An object passed on to the superclass constructor.
     */
    public StreamCodec(final Object owner, final Object objectStore) {
        super(objectStore);
        if (owner instanceof CodecListener) {
            this.listener = (CodecListener) owner;
        }
    }

    /**
     * Sets the compression level used when compressing data.
     * @param level The new level.
     */
    public void setCompressionLevel(final int level) {
        this.compressionLevel = level;
    }

    /**
     * Sets the "auto flush" flag used when reading or writing from a stream.
     * @param autoFlush The new "auto flush" flag.
     */
    public void setAutoFlush(final boolean autoFlush) {
        this.autoFlush = autoFlush;
    }

    /**
     * Sets the mode of this instance.
     * @param newMode One of the MODE_* constants.
     */
    public void setMode(final int newMode) {
        this.mode = newMode;
    }


    /**
     * Creates a reader based on the <code>InputStream</code> passed in.
     * @param in The input stream to be read from.
     * @return The reader.
     */
    private DecodingInputStream createReader(final InputStream in) {
        DecodingInputStream reader = null;
        // An unknown mode yields a null reader, which process() would then dereference. The
        // reader starts past the header, which the limiter has taken in.
        if (this.mode == MODE_CHUNKED || this.mode == MODE_FILTERED || this.mode == MODE_PLAIN) {
            reader = new DecodingInputStream(in, this.mode);
            reader.setAutoFlush(this.autoFlush);
        }
        return reader;
    }

    /**
     * Creates a writer based on the <code>OutputStream</code> passed in.
     * @param out The output stream to write to
     * @return The writer.
     */
    private OutputStream createWriter(final OutputStream out) {
        BufferedOutputFilter writer =  null;
        if (this.mode == MODE_CHUNKED || this.mode == MODE_FILTERED || this.mode == MODE_PLAIN) {
            writer = new BufferedOutputFilter(out, this.mode);
            writer.setAutoFlush(this.autoFlush);
            writer.setLevel(this.compressionLevel);
        }
        return writer;
    }

    /**
     * Completes reading or writing from/to the stream and reports to the
     * listener.
     * @param asFinal If <code>true</code>, then the operation is a final one
     * and the streams are closed (that causes data to be flushed). Otherwise,
     * more input is expected.
     * @throws ErrorCodeException On error.
     */
    public void finish(final boolean asFinal) throws ErrorCodeException {
        try {
            // The writer is created lazily on the first call and reused until a final call closes
            // it.
            if (this.sink == null) {
                if (this.buffer == null) {
                    this.buffer = new ByteArrayOutputStream();
                }
                this.sink = createWriter(this.buffer);
            }
            if (this.pendingBytes != null && this.pendingBytes.length > 0) {
                this.sink.write(this.pendingBytes, 0, this.pendingBytes.length);
                this.pendingBytes = null;
            }
            // Flush and close happen before the buffer is read, so a final call emits the data the
            // writer still holds.
            if (asFinal) {
                this.sink.flush();
                this.sink.close();
                this.sink = null;
            }
            this.emitOutput(this.buffer.toByteArray());
            // After a final call the buffer is dropped and the next call starts a fresh stream;
            // otherwise it is only emptied.
            if (asFinal) {
                this.buffer = null;
            } else {
                this.buffer.reset();
            }
        } catch (final IOException e) {
            throw new ErrorCodeException(e);
        }
    }

    /**
     * Reads from the input stream as much as possible and reports to the
     * listener.
     * @throws ErrorCodeException On error.
     */
    public void process() throws ErrorCodeException {
        try {
            if (this.rawBuffer == null) {
                this.rawBuffer = new ByteBufferInputStream();
            }
            if (this.decoder == null) {
                // The limiter is chosen once; later mode changes do not replace it. It takes in
                // the header of the mode's format.
                this.decoder = new HeaderLimiter(this.mode);
            }
            // feed in the raw bytes
            if (!this.decoder.isDone()) {
                // pendingBytes must be set before calling while the limiter is not done.
                int feeded = this.decoder.consume(this.pendingBytes, 0, this.pendingBytes.length);
                // Input the limiter took in full is dropped here and nothing is read this call.
                if (!this.decoder.isDone()) {
                    // decoder has not decoded all yet, do not proceed with
                    // the inner reader
                    this.pendingBytes = null;
                    return;
                } else {
                    // pass the overflow bytes into the raw buffer
                    this.rawBuffer.append(this.pendingBytes, feeded, this.pendingBytes.length);
                    this.pendingBytes = null;
                }
            }
            // and the remaining raw bytes into the raw buffer
            if (this.pendingBytes != null && this.pendingBytes.length > 0) {
                this.rawBuffer.append(this.pendingBytes);
                this.pendingBytes = null;
            }
            if (this.source == null) {
                this.source = createReader(this.rawBuffer);
                // Non-blocking and keep-open let repeated calls read whatever has arrived without
                // closing the shared raw buffer.
                this.source.setNonBlocking(true);
                this.source.setKeepOpen(true);
            }
            // Up to 1 MiB is read per pass; larger input is emitted in several chunks.
            byte[] buf = new byte[1048576];
            int count = 0;
            while (this.source.available() > 0 && (count = this.source.read(buf, 0, buf.length)) > 0) {
                this.emitChunk(buf, 0, count);
            }
            // Consumed bytes are released from the raw buffer so it does not grow across calls.
            this.rawBuffer.discardRead();
        } catch (final IOException e) {
            throw new ErrorCodeException(e);
        }
    }

    /**
     * Sets the bytes pending for processing.
     * @param pendingBytes The new pending bytes.
     */
    public void setPendingBytes(final byte[] pendingBytes) {
        this.pendingBytes = pendingBytes;
    }

    /**
     * Emits (whatever has been read or written) to the stream to the listener.
     * @param p The bytes to emit.
     */
    private void emitOutput(final byte[] p) {
        if (p != null && p.length > 0) {
            // When recording, every emitted block is also appended to the digest.
            if (this.recording) {
                this.digest.append(p);
            }
            if (this.listener != null) {
                this.listener.onOutput(p);
            }
        }
    }

    /**
     * Emits the results of processing to the listener.
     * @param p The bytes to emit.
     * @param offset The offset into <code>p</code> of the first byte to emit.
     * @param length The number of bytes to emit.
     */
    private void emitChunk(final byte[] p, final int offset, final int length) {
        if (p != null && p.length > 0 && length > 0) {
            // A copy is made because buf is reused by the next read.
            final byte[] arr = new byte[length];
            System.arraycopy(p, offset, arr, 0, length);
            if (this.recording) {
                this.digest.append(arr);
            }
            if (this.listener != null) {
                this.listener.onChunk(arr);
            }
        }
    }

    /**
     * Forwards an error to the listener.
     * @param code The error code.
     * @param message The (optional) message.
     */
    @Override
    public void reportError(final int code, final String message) {
        if (this.listener != null) {
            this.listener.onError(code, message);
        }
    }
}
