package TeldeVo;

public class TlsRecordWrapper implements CodecListener {
    
    private StreamCodec engine = null;
    private CodecHandler listener = null;
    
    public TlsRecordWrapper() {
        this(null);
    }
    
    public TlsRecordWrapper(CodecHandler listener) {
        this(listener, null);
    }
    
    /**
     * Defaults are applied with configuring set to true. When events is null, this object is the
     * event target.
     */
    public TlsRecordWrapper(CodecHandler listener, Object events) {
        this.listener = listener;
        try {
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
            throw new UncheckedErrorException(e);
        }
    }
    
    @Override
    public void onPlainData(byte[] data) {
        if (listener != null) {
            listener.handleData(data);
        }
    }
    
    @Override
    public void onWrite(byte[] buffer) {
        if (listener != null) {
            listener.handleWrite(buffer);
        }
    }
    
    @Override
    public void onAlert(int level, String message) {
        if (listener != null) {
            listener.handleAlert(level, message);
        }
    }

}
