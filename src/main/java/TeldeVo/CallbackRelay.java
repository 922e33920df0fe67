/*
 * Wraps a CallbackComponent. Construction sets the component's defaults, execute and executeEntry
 * send it a Request built from their arguments, and getValue reads one of its settings. The relay
 * passes itself to the component and implements ResponseSink. Each notify method passes its call
 * on to the optional listener, or drops it when no listener was given. Every public call rethrows
 * an ErrorCodeException from the component as a new one.
 */
package TeldeVo;

public class CallbackRelay implements ResponseSink
{
	private CallbackComponent connection = null;
	private ResponseSink listener = null;

	public CallbackRelay() {
		this(null);
	}

	public CallbackRelay(ResponseSink listener) {
		this(listener, null);
	}

	public CallbackRelay(ResponseSink listener, Object context) {
		this.listener = listener;
		// The initializing flag is raised before the setters and lowered afterwards, whether or
		// not a setter threw. An ErrorCodeException during setup skips the remaining setters but
		// does not stop construction.
		try
		{
			// Without a context, the relay itself serves as the component's context.
			connection = new CallbackComponent(this, (context == null) ? this : context);
			connection.initializing = true;
			connection.setEnabled(false);
			connection.setServer("");
			connection.setUser("");
			connection.setSecure(false);
			connection.setKeepAlive(true);
			connection.setPassword("");
			connection.setProxy("");
			connection.setLocalHost("");
			connection.setLocalPort(0);
			connection.setVersion(3);
			connection.setTimeout(60);
			connection.setCommand("");
		}
		catch (ErrorCodeException ec)
		{
		}
		connection.initializing = false;
	}

	/**
	 * Engine errors are passed on in a new ErrorCodeException, with their code and message.
	 */
	public void execute(String tags) {
		try {
			connection.execute(new Request(tags));
		}
		catch (ErrorCodeException ec) {
			throw new ErrorCodeException(ec);
		}
	}

	/**
	 * Sends a Request that carries the connection id and the three entry strings; a failure is
	 * rewrapped as in execute.
	 */
	public void executeEntry(int connID, String fullEntry, String batch, String entry) {
		try {
			connection.execute(new Request(connID, fullEntry, batch, entry));
		}
		catch (ErrorCodeException ec) {
			throw new ErrorCodeException(ec);
		}
	}

	public String getValue(String property) {
		try {
			return connection.config(property);
		}
		catch (ErrorCodeException ec) {
			throw new ErrorCodeException(ec);
		}
	}

	/**
	 * Each notify method below forwards its arguments unchanged, and does so only if a listener
	 * was given.
	 */
	@Override
	public void notifyRecord(String name, int connID, String value) {
		if (listener != null) {
			listener.notifyRecord(name, connID, value);
		}
	}

	@Override
	public void notifyDetail(String name, String value, boolean ovewrite, long interval, String requestID) {
		if (listener != null) {
			listener.notifyDetail(name, value, ovewrite, interval, requestID);
		}
	}

	@Override
	public void notifyCode(int code) {
		if (listener != null) {
			listener.notifyCode(code);
		}
	}

	@Override
	public void notifyCodeText(int code, String description) {
		if (listener != null) {
			listener.notifyCodeText(code, description);
		}
	}

	@Override
	public void notifyCodeMessage(int code, String url) {
		if (listener != null) {
			listener.notifyCodeMessage(code, url);
		}
	}

	@Override
	public void notifyBinary(byte[] message, String labelJID, String requestID, String loggerJID, boolean[] statusArray) {
		if (listener != null) {
			listener.notifyBinary(message, labelJID, requestID, loggerJID, statusArray);
		}
	}

	@Override
	public void notifyText(String value) {
		if (listener != null) {
			listener.notifyText(value);
		}
	}

	@Override
	public void notifyIndex(int code) {
		if (listener != null) {
			listener.notifyIndex(code);
		}
	}

	@Override
	public void notifyPayload(int size, long maxLengthStu, int maxLengthTt, byte[] serviceKey) {
		if (listener != null) {
			listener.notifyPayload(size, maxLengthStu, maxLengthTt, serviceKey);
		}
	}
}
