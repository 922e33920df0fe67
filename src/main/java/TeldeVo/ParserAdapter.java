package TeldeVo;

/**
 * Adapter around {@link ParserEngine} that forwards callbacks to a {@link ResultSink}.
 */
public class ParserAdapter implements ResultSink {
    
    private ParserEngine engine;
    private ResultSink listener;
    
    /**
     * Creates a new instance.
     */
    public ParserAdapter() {
        this(null);
    }
    
    /**
     * Creates a new instance from the passed sink.
     * 
     * @param sink  The sink.
     */
    public ParserAdapter(ResultSink sink) {
        this(sink, null);
    }
    
    /**
     * Creates a new instance.
     * 
     * @param sink  The result sink.
     * @param handler  The handler.
     */
    public ParserAdapter(ResultSink sink, Object handler) {
        // Initialize
        engine = null;
        listener = null;
        
        // Create
        listener = sink;
        
        try {
            // With no handler given, this adapter handles its own callbacks.
            engine = new ParserEngine(this,(handler == null) ? this : handler);
            
            // Defaults
            engine.initializing = true;
            engine.setValidating(false);
            engine.setFlags(0);
            engine.setRootElement("");
            engine.setNamespace("");
            engine.setPrefix("");
            engine.setSchema("");
            engine.setDepth(0);
            engine.setPath("");
            engine.setFilter("");
            engine.setIndex(-1);
            engine.setSeparator("");
            engine.setFormat("");
            engine.setOffset(0);
            engine.setTimeout(60);
            engine.setCharset("");
        }
        catch (ErrorCodeException ex) {
            // Errors while applying defaults are ignored
        }
        // Reached after an ignored error too, so the engine ends up out of initializing mode
        // either way.
        engine.initializing = false;
    }
    
    /**
     * Processes the passed data.
     */
    public void execute(String data) {
        try {
            engine.process(new Request(data));
        }
        catch (ErrorCodeException exception) {
            // A parser error is passed on in a new ErrorCodeException, with its code and message.
            throw new ErrorCodeException(exception);
        }
    }
    
    /**
     * Processes a command built from the passed values.
     */
    public void send(int len, String format, String rootName, String charSet)
    {
        try
        {
            engine.process(new Request(len, format, rootName, charSet));
        }
        catch (ErrorCodeException exception)
        {
            throw new ErrorCodeException(exception);
        }
    }
    
    /**
     * Returns the engine's value for the passed name.
     */
    public String query(String name) {
        try {
            return engine.getValue(name);
        }
        catch (ErrorCodeException exception) {
            throw new ErrorCodeException(exception);
        }
    }
    
    /**
     * @see ResultSink#reportColumn(int, String)
     */
    @Override
    public void reportColumn(int type, String name) {
        // With no sink every callback is dropped silently.
        if (listener != null)
        {
            listener.reportColumn(type, name);
        }
    }
    
    /**
     * @see ResultSink#reportTypedColumn(int, String,
     *      String)
     */
    @Override
    public void reportTypedColumn(int type, String name, String size)
    {
        if (listener != null) {
            listener.reportTypedColumn(type, name, size);
        }
    }
    
    /**
     * @see ResultSink#reportFlags(String, boolean[])
     */
    @Override
    public void reportFlags(String flagName, boolean[] flagValue) {
        if (listener != null) {
            listener.reportFlags(flagName, flagValue);
        }
    }
    
    /**
     * @see ResultSink#reportBinary(byte[], String,
     *      String, String, boolean[])
     */
    @Override
    public void reportBinary(byte[] data, String offset, String len, String width, boolean[] hasDecimals)
    {
        if (listener != null)
        {
            listener.reportBinary(data, offset, len, width, hasDecimals);
        }
    }
    
    /**
     * @see ResultSink#reportError(String)
     */
    @Override
    public void reportError(String message) {
        if (listener != null) {
            listener.reportError(message);
        }
    }
}
