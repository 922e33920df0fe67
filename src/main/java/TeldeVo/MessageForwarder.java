package TeldeVo;

/**
 * Forwards the messages raised by a {@link LineFormatter} to a
 * {@link MessageListener}.
 */
public class MessageForwarder implements MessageHandler
{
    private LineFormatter  formatter = null;
    private MessageListener listener = null;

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
    public MessageForwarder(MessageListener listener)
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
    public MessageForwarder(MessageListener listener, Object handler)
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
            // Formatting errors are rethrown as FormatException, with the original exception as
            // the cause.
            return formatter.formatText(input);
        }
        catch (ErrorCodeException ex)
        {
            throw new FormatException(ex);
        }
    }

    // MessageHandler method implementation.
    @Override
    public void onStatus(int type, String text)
    {
        // Without a listener, every event is silently dropped.
        if (listener != null)
        {
            listener.onStatus(type, text);
        }
    }

    // MessageHandler method implementation.
    @Override
    public void onBytes(byte[] data)
    {
        if (listener != null)
        {
            listener.onBytes(data);
        }
    }


    // MessageHandler method implementation.
    @Override
    public void onExtendedStatus(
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
            listener.onExtendedStatus(row, context, sqlcode, message, sqlstate, object, column);
        }
    }
}
