/*
 * Callback interface with ten methods, one per kind of event, from status, warning and error
 * messages to names, entries, text and byte payloads.
 */
package TeldeVo;

public interface EventListener3 {

    public void onStatus(int level, String message);

    public void onWarning(int type, String message);

    public void onError(int count, String message);

    public void onDetail(int level, String message, String text);

    public void onNames(String[] names);

    public void onEntry(String first, String second, String third, String[] fourth, boolean fifth);

    public void onBinary(byte first[], String second, String third, String fourth, String fifth, String sixth, boolean[] seventh);

    public void onText(String text);

    public void onBytes(byte[] payload);

    public void onRaw(byte[] content);

}
