package TeldeVo;

import java.util.Map;

/**
 * A Connection Watcher.
 */
public interface ConnectionListener {
	/**
	 * Called when an event occurs.
	 * @param name event name
	 * @param type event type
	 * @param code event code
	 * @param data custom event data
	 * @param params event parameters
	 * @throws Exception if the event cannot be handled
	 */
	void onEvent(String name, int type, String code, String data, Map<String, String> params) throws Exception;

	/**
	 * Called when an error occurs.
	 * @param code error message
	 * @throws Exception if the error cannot be handled
	 */
	void onError(String code) throws Exception;
}
