/*
 * Creates a StreamCodec with fixed defaults and forwards its chunk, output and error callbacks to
 * an optional listener, ignoring them when none is set. getParameter passes through and rethrows
 * an ErrorCodeException as a new one.
 */
package TeldeVo;

public class TlsRecordWrapper implements CodecListener {
    
    private StreamCodec engine = null;
    private CodecListener listener = null;
    
    public TlsRecordWrapper() {
        this(null);
    }
    
    public TlsRecordWrapper(CodecListener listener) {
        this(listener, null);
    }
    
    public TlsRecordWrapper(CodecListener listener, Object events) {
        this.listener = listener;
        try {
            // The codec gets this object as its callback and, when events is null, as the second
            // argument too. An ErrorCodeException during setup is swallowed, and configuring is
            // still cleared at the end.
            engine = new StreamCodec(this, events == null ? this : events);
            engine.configuring = true;
            engine.setVerbose(false);
            engine.setAutoFlush(true);
            engine.setCompressionLevel(4);
            engine.setPendingBytes(new byte[0]);
            engine.setMode(0);
        } catch (ErrorCodeException e) {}
        engine.configuring = false;
    }
    
    public String getParameter(String name) {
        try {
            return engine.getParameter(name);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    @Override
    public void onChunk(byte[] data) {
        if (listener != null) {
            listener.onChunk(data);
        }
    }
    
    @Override
    public void onOutput(byte[] buffer) {
        if (listener != null) {
            listener.onOutput(buffer);
        }
    }
    
    @Override
    public void onError(int level, String message) {
        if (listener != null) {
            listener.onError(level, message);
        }
    }

}
