package TeldeVo;

/**
 * Receives the calls that a DeferredCall holds back until invokeDeferred; they run under syncRoot.
 */
abstract class Dispatcher
{
	/**
	 * Final and made once, so every deferred call of this dispatcher locks the same object.
	 */
	final Object syncRoot = new Object();

	abstract void handleText(String text);

	abstract void handleBinary(byte[] bytes, String mimeType, String fileName, String text, boolean[] flags);

	abstract void handleOpen(ErrorCodeException target);

	abstract void handleClose(ErrorCodeException target);

	abstract void handleWithArgs(ErrorCodeException target, Object arg1, Object arg2);

	abstract void handleNamed(String selector, ErrorCodeException target);

	abstract void handleDefault(ErrorCodeException target);
}
