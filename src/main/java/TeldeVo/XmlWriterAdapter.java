package TeldeVo;

/**
 * Wraps an XmlWriter set up with CRLF line breaks and tab indentation, and forwards its events to
 * an optional listener.
 */
public class XmlWriterAdapter implements XmlWriterContract {

    private XmlWriter writer = null;

    private XmlListener listener = null;

    public XmlWriterAdapter() {
        this(null);
    }

    public XmlWriterAdapter(XmlListener listener) {
        this(listener, null);
    }

    public XmlWriterAdapter(XmlListener listener, Object outer) {
        this.listener = listener;
        try {
            writer = new XmlWriter(this, (outer == null) ? this : outer);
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
            // Engine errors come back as unchecked SoapRuntimeException.
            throw new SoapRuntimeException(ex);
        }
    }

    @Override
    public void onEvent(int action, String tableName) {
        if (listener != null)
            listener.onEvent(action, tableName);
    }
}
