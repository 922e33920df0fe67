package TeldeVo;

/**
 * The events of the expression engine behind CallbackClient: a result, data, and a record.
 */
public interface ClientEventListener
{
	void onMessage(int cmd, String result);

	void onData(byte[] data);

	void onRecord(int index, String tag, int type, String webcat, String webItemCat, String uri, int len);
}
