package TeldeVo;

/**
 * Receives the events that EncryptingLogger passes on.
 */
public interface LogListener
{
	/**
	 * Gets num and str as EncryptingLogger passed them on.
	 */
	void onMessage(int num, String str);

	void onEvent(String stages, String source, String property, String value);

	void onBinary(String stages, String source, String property, byte[] data);
}
