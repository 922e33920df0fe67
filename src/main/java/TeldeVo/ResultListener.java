/*
 * Declares the callbacks through which a processing run hands over text, status, raw data,
 * attributes, binary blocks and messages; the interface itself keeps no state and sets no order
 * among its calls.
 */
package TeldeVo;

/**
 * Receives the results of a processing run as callbacks.
 */
public interface ResultListener {

	void onText(final String tag, final String text,
			final boolean[] flags);

	void onStatus(final int state, final String text);

	void onData(final String tag, final byte[] data);

	void onAttribute(final String format, final String value,
			final String tag, final String baseUrl);

	void onBinaryAttribute(final String format, final String value,
			final String tag, byte[] data);

	void onBlock(final byte[] data, final String format,
			final String parent, final String optional,
			final boolean[] flags);

	void onMessage(final String message);

}
