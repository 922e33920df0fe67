/*
 * Wraps a ForwardingEngine behind a single execute call and relays the engine's events to an
 * optional EngineListener. The constructor registers itself as the engine's listener and, unless
 * another owner is given, as its owner. It then sets inactive, blank-credential, secure,
 * persistent, non-logging defaults while initializing is true.
 */
package TeldeVo;

public class ForwardingSession implements EngineListener
{
	private ForwardingEngine engine = null;
	private EngineListener listener = null;

	public ForwardingSession ()
	{
		this (null);
	}

	public ForwardingSession (EngineListener listener)
	{
		this (listener, null);
	}

	public ForwardingSession (EngineListener listener, Object owner)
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

		// Cleared outside the try, so the engine leaves initializing mode even when a setter above
		// threw and its error was swallowed.
		engine.initializing = false;
	}

	/**
	 * Engine errors are passed on in a new ErrorCodeException, which keeps code and message.
	 */
	public String execute (String command)
	{
		try {
			return engine.executeCommand (command);
		} catch (ErrorCodeException ioe) {
			throw new ErrorCodeException (ioe);
		}
	}

	/**
	 * Each callback forwards its arguments unchanged and is a no-op when no listener was given.
	 */
	@Override
	public void onError(int stream, boolean [] tags)
	{
		if (listener != null)
			listener.onError (stream, tags);
	}

	@Override
	public void onProgress(int code)
	{
		if (listener != null)
			listener.onProgress (code);
	}

	@Override
	public void onColumnError(String field, int ordinal, int length, String value, boolean [] tags)
	{
		if (listener != null)
			listener.onColumnError (field, ordinal, length, value, tags);
	}

	@Override
	public void onModules(String [] items, boolean [] tags)
	{
		if (listener != null)
			listener.onModules (items, tags);
	}

	@Override
	public void onData(byte [] data, String name, long offset, int length)
	{
		if (listener != null)
			listener.onData (data, name, offset, length);
	}
}
