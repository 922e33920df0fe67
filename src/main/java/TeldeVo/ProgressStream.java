package TeldeVo;

import java.io.InputStream;

public class ProgressStream extends ComponentBase implements DataWriter {

    private InputStream inputStream = null;
    private String fileComment = "";
    private String description = "";
    private byte[] buffer = DEFAULT_BYTES;
    
    /**
     * The cursor becomes the progress listener only when it implements ProgressListener; otherwise
     * the listener is left unchanged.
     */
    public ProgressStream(Object procedureCursor, Object connection) {
        super(connection);
        if (procedureCursor instanceof ProgressListener) {
            listener = (ProgressListener) procedureCursor;
        }
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        // The offset argument is not passed to fireData, so the data goes out from index 0 for
        // length bytes.
        fireData(data, length, dataMode, dataTarget);
    }

    public void setDescription(String value) throws ErrorCodeException {
        // Changing the description while state is 2 raises error 125.
        if (state == 2) {
            raiseError(125, "Component is busy.");
        }
        description = normalize(value);
    }

    @Override
    protected String getProperty(PropertyRequest config) throws ErrorCodeException {
        // Each property answers a get with its current value and applies a set, and returns an
        // empty string for a set. Any other name is handled by the base class.
        if (config.matches("writetoprogressevent")) {
            if (config.isGet()) {
                return isWriteToProgressEvent() + "";
            }
            setWriteToProgressEvent(config.getValue());
            return "";
        } else if (config.matches("FileComment")) {
            if (config.isGet()) {
                return fileComment;
            }
            fileComment = config.getText();
            return "";
        } else {
            return super.getProperty(config);
        }
    }

    @Override
    protected void resetState() {
    }
}
