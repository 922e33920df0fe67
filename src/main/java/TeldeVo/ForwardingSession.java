package TeldeVo;

/**
 * Wraps a ForwardingEngine and relays its callbacks to an optional listener.
 */
public class ForwardingSession implements ForwardingCallbacks
{
	private ForwardingEngine engine = null;
	private ForwardingListener listener = null;

	public ForwardingSession ()
	{
		this (null);
	}

	public ForwardingSession (ForwardingListener listener)
	{
		this (listener, null);
	}

	/**
	 * A null owner makes this wrapper the owner. Errors while applying defaults are swallowed, and
	 * initializing is cleared afterwards either way.
	 */
	public ForwardingSession (ForwardingListener listener, Object owner)
	{
		this.listener = listener;
		
		try {
			engine = new ForwardingEngine (this, (owner == null ? this : owner));
			engine.initializing = true;
			engine.setActive(false);
			((ComponentBase) engine).setServer("");
			((ComponentBase) engine).setUser("");
			((ComponentBase) engine).setPassword("");
			((ComponentBase) engine).setSecure(true);
			((ComponentBase) engine).setPersistent(true);
			engine.setLogging(false);
		} catch (ErrorCodeException ioe) {}

		engine.initializing = false;
	}

	/**
	 * Engine errors are rethrown as UncheckedErrorCodeException.
	 */
	public String execute (String command)
	{
		try {
			return engine.executeCommand (command);
		} catch (ErrorCodeException ioe) {
			throw new UncheckedErrorCodeException (ioe);
		}
	}

	/**
	 * The notify methods forward unchanged and are no-ops without a listener.
	 */
	@Override
	public void notifyFlagsById(int stream, boolean [] tags)
	{
		if (listener != null)
			listener.onFlagsById (stream, tags);
	}

	@Override
	public void notifyId(int code)
	{
		if (listener != null)
			listener.onId (code);
	}

	@Override
	public void notifyRange(String field, int ordinal, int length, String value, boolean [] tags)
	{
		if (listener != null)
			listener.onRange (field, ordinal, length, value, tags);
	}

	@Override
	public void notifyNames(String [] items, boolean [] tags)
	{
		if (listener != null)
			listener.onNames (items, tags);
	}

	@Override
	public void notifyBlobRange(byte [] data, String name, long offset, int length)
	{
		if (listener != null)
			listener.onBlobRange (data, name, offset, length);
	}
}
