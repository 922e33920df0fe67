/*
 * Copies one task input to one task output in either direction. Forward mode writes the input
 * through a BufferedOutputFilter on the output's target stream. The other mode reads the input's
 * source stream through a DecodingInputStream and writes what it reads to the output. Any
 * IOException surfaces from run as an ErrorCodeException.
 */
package TeldeVo;

import java.io.IOException;

class StreamCopyTask extends CodecTaskBase {
    private boolean forward;

    public StreamCopyTask(boolean aForward) {
        super(262408L);
        this.forward = true;
        this.forward = aForward;
    }

    @Override
    public void run() throws ErrorCodeException {
        TaskInput input = this.getInput(0);
        TaskOutput output = this.getOutput(0);
        try {
            if(this.forward) {
                this.copyFiltered(input, output);
            }
            else {
                this.copyUnfiltered(input, output);
            }
        }
        catch(IOException e) {
            throw new ErrorCodeException(e);
        }
    }

    private void copyFiltered(TaskInput input, TaskOutput output) throws IOException {
        BufferedOutputFilter encoder = new BufferedOutputFilter(output.getTargetStream());
        try {
            byte[] buffer = new byte[4096];
            while(true) {
                // Reads up to 4096 bytes at a time. A return of 0, as well as -1, ends the copy.
                int read = input.read(buffer, 0, 4096);
                if(read > 0) {
                    encoder.write(buffer, 0, read);
                    continue;
                }
                break;
            }
        }
        finally {
            // Runs in finally, so the filter is also closed when a read or write fails.
            encoder.close();
        }
    }

    private void copyUnfiltered(TaskInput input, TaskOutput output) throws IOException {
        DecodingInputStream decoder = new DecodingInputStream(input.getSourceStream());
        try {
            byte[] buffer = new byte[4096];
            while(true) {
                int read = decoder.read(buffer, 0, buffer.length);
                if(read > 0) {
                    output.write(buffer, 0, read);
                    continue;
                }
                break;
            }
        }
        finally {
            decoder.close();
        }
    }
}
