/*
 * Base class for byte filters whose subclasses supply begin, update and finish. transformRange,
 * processAll and transformStream each run a full begin, update and finish cycle, keep the result
 * in output and return a copy of it. processBytes calls update and finish but not begin, and it
 * returns the input range rather than the result. processChunk only calls update and passes the
 * input bytes through.
 */
package TeldeVo;

import java.io.IOException;
import java.io.InputStream;

abstract class AbstractByteFilter implements ByteFilter {
    protected int count = 0;
    protected byte[] output = new byte[0];
    
    public AbstractByteFilter() {
        // do nothing
    }
    
    @Override
    public boolean isReady() { return true; }
    
    @Override
    public int getMode() { return 0; }

    @Override
    public int getFlags() { return 0; }

    public int getCount() { return count; }
    
    public byte[] getOutput() { return output; }

    @Override
    public int processChunk(byte[] _in, int _offset, int _length, byte[] _out, int _outOffset) throws ValidationException {
        update(_in, _offset, _length);
        if (_out != null)
            System.arraycopy(_in, _offset, _out, _outOffset, _length);
        return _length;
    }

    @Override
    public byte[] processBytes(byte[] _in, int _offset, int _length) throws ValidationException {
        update(_in, _offset, _length);
        output = finish();
        byte[] chunk = new byte[_length];
        System.arraycopy(_in, _offset, chunk, 0, _length);
        return chunk;
    }
    
    public abstract void begin() throws ValidationException;
    
    public byte[] processAll(byte[] items) throws ValidationException {
        return transformRange(items, 0, items.length);
    }
    
    public byte[] transformRange(byte[] _buffer, int _offset, int _length) throws ValidationException {
        begin();
        update(_buffer, _offset, _length);
        output = finish();
        // A clone is returned so that changes made by callers do not reach the stored output
        // array.
        return output.clone();
    }

    public byte[] transformStream(InputStream _input) throws ValidationException, IOException {
        begin();
        int offset = 0;
        byte[] buffer = new byte[32768];
        int read = -1;
        // The stream is read in 32768-byte chunks until read returns 0 or -1, and each chunk is
        // passed straight to update.
        while ((read = _input.read(buffer, 0, buffer.length)) > 0)
            update(buffer, 0, read);
        output = finish();
        return output.clone();
    }
    
    protected abstract void update(byte[] bytes, int start, int len) throws ValidationException;

    protected abstract byte[] finish() throws ValidationException;
}
