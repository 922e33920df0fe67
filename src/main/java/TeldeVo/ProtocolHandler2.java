/*
 * Callback interface of sixteen methods; each delivers one kind of event with its own arguments,
 * from coded messages and name pairs to file details, flag arrays and byte payloads.
 */
package TeldeVo;

public interface ProtocolHandler2 {

    public void onNotice(int code, String message);

    public void onSymbol(String first, int second, String third);

    public void onFile(String first, String second, String third, long fourth, String fifth, String sixth);

    public void onAlert(int code, String message);

    public void onCode(int code);

    public void onFault(int code, String message);

    public void onPair(String first, String second);

    public void onDetail(int code, String message, String text);

    public void onFlags(String name, boolean[] value);

    public void onLabel(String first, String second);

    public void onRow(String first, String second, String third, String fourth, String fifth, boolean sixth);

    public void onBlob(byte[] payload, String datoid, String intype, String outtype, boolean[] context);

    public void onTextValue(String text);

    public void onIndex(int value);

    public void onNamed(String first, int second, String third);

    /**
     * Carries a type, a long size, flags and the bytes in one call; the interface does not tie
     * size to the array's length.
     */
    public void onPacket(int type, long size, int flags, byte[] bytes);

}
