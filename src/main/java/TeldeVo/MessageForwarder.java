package TeldeVo;

/**
 * Forwards the messages raised by a {@link LineFormatter} to a
 * {@link ClientEventListener}.
 */
public class MessageForwarder implements ClientEventListener
{
    private LineFormatter  formatter = null;
    private ClientEventListener listener = null;

    /**
     * Creates a new instance.
     */
    public MessageForwarder()
    {
        this(null);
    }

    /**
     * Creates a new instance, initializing it to raise events for
     * <b>listener</b>.
     *
     * @param listener listener for the parsed messages.
     */
    public MessageForwarder(ClientEventListener listener)
    {
        this(listener, null);
    }

    /**
     * Creates a new instance, initializing it to raise events for
     * <b>listener</b>.
     *
     * @param listener listener for the parsed messages.
     * @param handler source of the received messages.
     */
    public MessageForwarder(ClientEventListener listener, Object handler)
    {
        this.listener = listener;

        try
        {
            // When no handler is supplied, this forwarder serves as both the message handler and
            // the message source.
            formatter = new LineFormatter(this, handler == null ? this : handler);
            // The flag is raised while the formatter is being configured and lowered after the try
            // block.
            formatter.initializing = true;
            formatter.setEchoEnabled(false);
            formatter.setMode(0);
            // Initialization exceptions are swallowed; if the LineFormatter constructor itself
            // failed, formatter is still null and the next statement throws.
            formatter.setPrefix("");
        }
        catch (ErrorCodeException ex)
        {
            // Hide any initialization exceptions.
        }

        (formatter).initializing = false;
    }

    /**
     * Formats the input message and returns the formatted result.
     *
     * @param input input message.
     *
     * @return the formatted event data.
     */
    public String format(String input)
    {
        try
        {
            // A formatting error is passed on in a new ErrorCodeException, with its code and
            // message.
            return formatter.formatText(input);
        }
        catch (ErrorCodeException ex)
        {
            throw new ErrorCodeException(ex);
        }
    }

    // ClientEventListener method implementation.
    @Override
    public void onMessage(int type, String text)
    {
        // Without a listener, every event is silently dropped.
        if (listener != null)
        {
            listener.onMessage(type, text);
        }
    }

    // ClientEventListener method implementation.
    @Override
    public void onData(byte[] data)
    {
        if (listener != null)
        {
            listener.onData(data);
        }
    }


    // ClientEventListener method implementation.
    @Override
    public void onRecord(
        int row,
        String context,
        int sqlcode,
        String message,
        String sqlstate,
        String object,
        int column)
    {
        if (listener != null)
        {
            listener.onRecord(row, context, sqlcode, message, sqlstate, object, column);
        }
    }
}
