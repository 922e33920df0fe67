/*
 * Copies the task's first input to its first output through a deflate encoder or decoder in
 * StreamCodec's filtered mode, with the direction fixed at construction. run picks the direction
 * once. Each direction moves the data in 4096-byte chunks and closes its coding stream in a
 * finally block. Any IOException reaches the caller wrapped in an ErrorCodeException.
 */
package TeldeVo;

import java.io.IOException;

class AsyncStreamCodec extends CodecTaskBase {
    private int compressionLevel = 9;

    private boolean compress = true;

    public AsyncStreamCodec(boolean compress) {
        super(262658L);
        this.compress = compress;
    }

    @Override
    public void run() throws ErrorCodeException {
        TaskInput input = getInput(0);
        TaskOutput output = getOutput(0);
        try {
            if (this.compress) {
                compressStream(input, output);
            } else {
                decompressStream(input, output);
            }
        } catch (IOException iOException) {
            throw new ErrorCodeException(iOException);
        }
    }

    private void compressStream(TaskInput input, TaskOutput output) throws IOException {
        BufferedOutputFilter writer = new BufferedOutputFilter(output.getTargetStream(), StreamCodec.MODE_FILTERED);
        writer.setLevel(this.compressionLevel);
        try {
            byte[] buffer = new byte[4096];
            int read;
            // A read of 0 or less ends the copy, so an empty input still yields a complete stream,
            // because close writes the header and trailer.
            while ((read = input.read(buffer, 0, 4096)) > 0)
                writer.write(buffer, 0, read);
        } finally {
            writer.close();
        }
    }

    private void decompressStream(TaskInput input, TaskOutput output) throws IOException {
        DecodingInputStream reader = new DecodingInputStream(input.getSourceStream(), StreamCodec.MODE_FILTERED);
        try {
            reader.readHeader();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = reader.read(buffer, 0, buffer.length)) > 0)
                output.write(buffer, 0, read);
        } finally {
            reader.close();
        }
    }
}
