package TeldeVo;

/**
 * Wraps an XmlWriterEngine set up with CRLF line breaks and tab indentation, and forwards its events to
 * an optional listener.
 */
public class XmlWriterAdapter implements MessageListener {

    private XmlWriterEngine writer = null;

    private MessageListener listener = null;

    public XmlWriterAdapter() {
        this(null);
    }

    public XmlWriterAdapter(MessageListener listener) {
        this(listener, null);
    }

    public XmlWriterAdapter(MessageListener listener, Object outer) {
        this.listener = listener;
        try {
            writer = new XmlWriterEngine(this, (outer == null) ? this : outer);
            writer.initializing = true;
            writer.setConnected(false);
            writer.setLineBreak("\r\n");
            writer.setIndent("\t");
            writer.setPrefix("");
        } catch (ErrorCodeException ex) {}
        writer.initializing = false;
    }

    public String transform(String readType) {
        try {
            return writer.invoke(readType);
        } catch (ErrorCodeException ex) {
            // An engine error is passed on in a new ErrorCodeException, with its code and message.
            throw new ErrorCodeException(ex);
        }
    }

    @Override
    public void onMessage(int action, String tableName) {
        if (listener != null)
            listener.onMessage(action, tableName);
    }
}
