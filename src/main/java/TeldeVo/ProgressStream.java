/*
 * A component that passes written byte ranges on as data events. It exposes two settings,
 * writetoprogressevent and FileComment, through getSetting and hands every other name to the base
 * component.
 */
package TeldeVo;

import java.io.InputStream;

public class ProgressStream extends ComponentBase implements DataTarget {

    private InputStream inputStream = null;
    private String fileComment = "";
    private String description = "";
    private byte[] buffer = SharedConstants.DEFAULT_BYTES;
    
    /**
     * The cursor becomes the progress listener only when it implements EngineListener; otherwise
     * the listener is left unchanged.
     */
    public ProgressStream(Object procedureCursor, Object connection) {
        if (procedureCursor instanceof EngineListener) {
            listener = (EngineListener) procedureCursor;
        }
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        // The length bytes from offset go out.
        fireData(HexUtil.copyOf(data, offset, length), length, dataMode, dataTarget);
    }

    /**
     * Refused with error 125 while state is 2; a null value is stored as an empty string.
     */
    public void setDescription(String value) throws ErrorCodeException {
        if (state == 2) {
            throw new ErrorCodeException(125, "Component is busy.");
        }
        description = StringUtils.nullToEmpty(value);
    }

    /**
     * Each setting name serves both directions. A read returns the current value as text, while a
     * write applies config's value and returns an empty string; writing FileComment, for example,
     * replaces fileComment.
     */
    @Override
    protected String getSetting(ConfigSetting config) throws ErrorCodeException {
        if (config.hasName("writetoprogressevent")) {
            if (config.isRead()) {
                return isWriteToProgressEvent() + "";
            }
            setWriteToProgressEvent(config.getBoolean());
            return "";
        } else if (config.hasName("FileComment")) {
            if (config.isRead()) {
                return fileComment;
            }
            fileComment = config.getString();
            return "";
        } else {
            return super.getSetting(config);
        }
    }

    protected void resetState() {
    }
}
