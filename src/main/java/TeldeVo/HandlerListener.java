package TeldeVo;

/**
 * Receives the events that DecryptingEventHandler passes on.
 */
public interface HandlerListener
{
	void onMessage(int num, String str);

	void onData(long stages, int source, int property, boolean[] value);

	void onText(String str);
}
