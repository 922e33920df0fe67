package TeldeVo;

/**
 * Wraps a SessionEngine and relays each engine callback to an optional listener; with no listener
 * every notification is dropped.
 */
public class SessionWrapper2 implements SessionCallbacks
{
	private SessionEngine engine = null;
	private SessionListener listener = null;

	public SessionWrapper2 ()
	{
		this (null);
	}

	public SessionWrapper2 (SessionListener listener)
	{
		this (listener, null);
	}

	/**
	 * When owner is null the wrapper itself is passed as the owner. Errors thrown while applying
	 * the defaults are swallowed, so construction never fails on them.
	 */
	public SessionWrapper2 (SessionListener listener, Object owner)
	{
		this.listener = listener;
		
		try {
			engine = new SessionEngine (this, (owner == null ? this : owner));
			// The defaults are applied with initializing set, and the flag is cleared after the
			// try block even when a setter threw.
			engine.initializing = true;
			engine.setActive(false);
			engine.setLocalHost("");
			engine.setRemoteHost("");
			engine.setLocalPort(0);
			engine.setRemotePort(0);
			engine.setUser("");
			engine.setPassword("");
			engine.setMode(3);
			engine.setFlags(0);
			engine.setTimeout(60);
			engine.setOffset(0L);
			engine.setPath("");
		} catch (ErrorCodeException ioe) {}

		engine.initializing = false;
	}

	/**
	 * Checked ErrorCodeException from the engine is rethrown unchecked so callers need no throws
	 * clause.
	 */
	public void sendCommand (String command)
	{
		try {
			engine.send (new CommandRequest (command));
		} catch (ErrorCodeException ioe) {
			throw new UncheckedErrorCodeException (ioe);
		}
	}

	public void sendCommandWithArgs (int id, String token, String command, String args)
	{
		try {
			engine.send (new CommandRequest (id, token, command, args));
		} catch (ErrorCodeException ioe) {
			throw new UncheckedErrorCodeException (ioe);
		}
	}

	/**
	 * Returns the engine's reply text; failures surface as UncheckedErrorCodeException.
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
	 * Every notify method below forwards its arguments unchanged and does nothing when listener is
	 * null.
	 */
	@Override
	public void notifyStatus(int retval, String sqlstate)
	{
		if (listener != null)
			listener.onStatus (retval, sqlstate);
	}

	@Override
	public void notifyRecord(String token, int size, String line)
	{
		if (listener != null)
			listener.onRecord (token, size, line);
	}

	@Override
	public void notifyMessage(int size, String line)
	{
		if (listener != null)
			listener.onMessage (size, line);
	}

	@Override
	public void notifyCode(int code)
	{
		if (listener != null)
			listener.onCode (code);
	}

	@Override
	public void notifyDetail(int code, String message)
	{
		if (listener != null)
			listener.onDetail (code, message);
	}

	@Override
	public void notifyPair (String command, String prompt)
	{
		if (listener != null)
			listener.onPair (command, prompt);
	}

	@Override
	public void notifyTriple (int code, String message, String prompt)
	{
		if (listener != null)
			listener.onTriple (code, message, prompt);
	}

	@Override
	public void notifyFlags (String command, boolean [] flags)
	{
		if (listener != null)
			listener.onFlags (command, flags);
	}

	@Override
	public void notifyFull (String account, String resource, String type, String data, String prompt, boolean isinfo)
	{
		if (listener != null)
			listener.onFull (account, resource, type, data, prompt, isinfo);
	}

	@Override
	public void notifyBlob (byte [] cmd, String obj, String name, String value, boolean [] tags)
	{
		if (listener != null)
			listener.onBlob (cmd, obj, name, value, tags);
	}

	@Override
	public void notifyText (String text)
	{
		if (listener != null)
			listener.onText (text);
	}

	@Override
	public void notifyId (int code)
	{
		if (listener != null)
			listener.onId (code);
	}

	@Override
	public void notifyRow(String name, int flags, String value)
	{
		if (listener != null)
			listener.onRow (name, flags, value);
	}

	@Override
	public void notifyPacket (int status, long code, int size, byte [] body)
	{
		if (listener != null)
			listener.onPacket (status, code, size, body);
	}
}
