/*
 * Wires three stages over the destination stream: write passes bytes to a DeflatingWriter, which
 * sits on an OutputStreamSink for the destination and uses a ChunkBuffer of chunkSize bytes whose
 * sink is this object. Bytes that reach writeRawBytes go to the DeflatingWriter's encryptAndWrite.
 * onStart and onFinish do nothing.
 */
package TeldeVo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;

class BufferedEncodingOutputStream extends BufferedOutputFilter implements OutputSink {

    public BufferedEncodingOutputStream(OutputStream destination, int chunkSize, OutputSink output) throws IOException {
        writer = new OutputStreamSink(destination, output);

        ChunkBuffer encoder = new ChunkBuffer(chunkSize);
        // The ChunkBuffer gets its sink before the DeflatingWriter takes it, so its output can
        // reach writeRawBytes.
        encoder.setSink(this);

        this.encoder = new DeflatingWriter(writer, encoder);

        started = true;
    }

    @Override
    protected void onStart() throws IOException {
    }

    @Override
    public void write(byte[] payload, int offset, int size) throws IOException {
        encoder.write(payload, offset, size);
    }

    @Override
    protected void onFinish() throws IOException {

    }

    @Override
    public void writeRawBytes(byte[] bytes, int offset, int size) {
        try {
            // Write failures here are rethrown unchecked, since the OutputSink signature cannot throw.
            encoder.encryptAndWrite(bytes, size);

        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
