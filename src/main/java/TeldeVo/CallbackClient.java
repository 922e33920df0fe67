package TeldeVo;

public class CallbackClient implements ClientEventListener
{
    private ClientEngine   engine   = null;
    private ClientEventListener listener = null;

    /**
     * Simplest construction with no callback support.
     *
     */
    public CallbackClient()
    {
        this(null);
    }

    /**
     * Construct with callback support.
     *
     * @param l The <code>ClientEventListener</code> object to callback on.
     *
     */
    public CallbackClient(ClientEventListener l)
    {
        this(l, null);
    }

    /**
     * Construct with callback support and additional source object
     * for expression evaluation. If <code>so</code>
     * is <code>null</code> then the CallbackClient instance is used as the
     * source object.
     *
     * @param l The <code>ClientEventListener</code> object to callback on.
     * @param so The source object to use for the expressions.
     */
    public CallbackClient(ClientEventListener l, Object so)
    {
        listener = l;

        try
        {
            // Whichever source object is used, the engine gets this instance as its response
            // listener, so all callbacks route through here to the optional listener.
            engine = new ClientEngine(this, (so != null) ? so : this);
            // The initializing flag is raised around the setup calls and always lowered
            // afterwards, even when setup throws and the error is swallowed.
            engine.initializing = true;
            engine.setTracing(false);
            engine.setLevel(0);
            engine.setPrefix("");
        }
        catch (ErrorCodeException ex)
        {
            // Setup errors are ignored.
        }

        // If the ClientEngine constructor itself threw, engine is still null here and this line
        // throws NullPointerException.
        engine.initializing = false;
    }

    public String process(String script)
    {
        try
        {
            return engine.evaluate(script);
        }
        catch (ErrorCodeException ex)
        {
            // Engine errors reach callers in a new ErrorCodeException, which keeps code and message.
            throw new ErrorCodeException(ex);
        }
    }

    @Override
    public void onMessage(int cmd, String result)
    {
        // With no listener every callback is silently dropped.
        if (listener != null)
        {
            listener.onMessage(cmd, result);
        }
    }

    @Override
    public void onData(byte[] data)
    {
        if (listener != null)
        {
            listener.onData(data);
        }
    }

    @Override
    public void onRecord(int index, String tag, int type, String webcat, String webItemCat,
                          String uri, int len)
    {
        if (listener != null)
        {
            listener.onRecord(index, tag, type, webcat, webItemCat, uri, len);
        }
    }
}
