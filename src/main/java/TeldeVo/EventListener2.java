/*
 * Declares ten callbacks an event source calls on its listener, each carrying a different mix of
 * codes, strings, offsets, flag arrays or raw bytes.
 */
package TeldeVo;

public interface EventListener2
{
	void onStatus(int code);

	void onMessage(int code, String data);

	void onFlags(int stream, int code, boolean [] data);

	void onPair(String name, String password);

	void onTriple(int code, String name, String password);

	void onRange(int code, long offset, long length, int line);

	void onBlob(byte [] data, String name, String password, String value, boolean [] flags);

	void onText(String command);

	void onCode(int data);

	void onPacket(int code, long length, int name, byte [] password);
}
