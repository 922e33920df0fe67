package TeldeVo;

/**
 * Receives the events of an HTTP exchange: each response header, an error status, and the
 * response body as chunks (requestType 1).
 */
public interface ResponseListener
{
	void onHeader(String headerType, String headerValue);

	void onError(String detail, int code, String description);

	/**
	 * Called for each piece of the response. Only requestType 1 carries body bytes, and
	 * responseCode comes with every piece.
	 */
	void onChunk(int requestType, long totalSize, int responseCode, byte[] message);

	void onCode(int message);

	void onNamedIntText(String value, int delegate, String request);

	void onCodeText(int value, String file);

	void onIndex(int index);

	void onCodeAt(int message, String s);

	void onTriple(int message, String p1, String p2);

	void onFlagged(String message, boolean[] p);

	void onRecord(String code, String name, String text, String path, String mimeType, boolean overwrite);

	void onMessage(byte[] message, String source, String category, String path, boolean[] overwrite);

	void onText(String text);

	void onIndexedText(int index, String message);
}
