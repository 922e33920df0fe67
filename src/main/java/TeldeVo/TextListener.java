package TeldeVo;

/**
 * The events of TripleDesTextCipher's engine, which it passes on to a listener of the same kind.
 */
public interface TextListener
{
	void onPair(String name, String value);

	void onQuad(String name, String p1, String p2, String value);

	void onBlob(String key, String name, String version, byte[] data);

	void onFlags(String key, String[] names, String state, boolean[] values);
}
