package TeldeVo;

/**
 * The events of EncryptingLogger's engine: a message, an event and binary data.
 */
public interface LoggerInterface
{
	/**
	 * The engine's three events, matched one to one by LogListener's methods.
	 */
	void logMessage(int num, String str);

	void logEvent(String stages, String source, String property, String value);

	void logBinary(String stages, String source, String property, byte[] data);
}
