package TeldeVo;

/**
 * The events of DecryptingEventHandler's engine: a log message, flags and a text.
 */
public interface EventHandlerInterface
{
	void onLog(int num, String str);

	/**
	 * The flags of the event come in value, one per entry.
	 */
	void onData(long stages, int source, int property, boolean[] value);

	void onText(String str);
}
