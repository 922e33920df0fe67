package TeldeVo;

/**
 * Callback interface for status and record events; unlike MessageListener, it has a separate
 * callback for records that carry binary data.
 */
public interface MessageListener2
{
    /**
     * Called when a status message is received.
     *
     * @param type message type id.
     * @param data the status message data.
     */
    public void onStatus(int type, String data);

    /**
     * Called when a status message with a description is received.
     *
     * @param type message type id.
     * @param data the status message data.
     * @param msg  description of the status.
     */
    public void onStatusDetail(int type, String data, String msg);

    /**
     * Called when a data record message is received.
     *
     * @param name the field name.
     * @param ext external field indicator.
     * @param type field type.
     * @param value field data.
     */
    public void onRecord(String name, String ext, String type, String value);

    /**
     * Called when a data record message is received that contains binary data.
     *
     * @param name the name of the field.
     * @param ext external field indicator.
     * @param type field type.
     * @param blob binary field data.
     */
    public void onRecordBinary(
        String name,
        String ext,
        String type,
        byte[] blob);
}
