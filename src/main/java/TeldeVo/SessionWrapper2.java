/*
 * Wraps a SessionEngine so callers can send commands or run them for a reply, and relays every
 * ProtocolCallback event from the engine to an optional listener. The constructor registers the
 * wrapper as the engine's callback and fills in default settings while initializing is true.
 */
package TeldeVo;

public class SessionWrapper2 implements ProtocolCallback
{
	private SessionEngine engine = null;
	private ProtocolCallback listener = null;

	public SessionWrapper2 ()
	{
		this (null);
	}

	public SessionWrapper2 (ProtocolCallback listener)
	{
		this (listener, null);
	}

	public SessionWrapper2 (ProtocolCallback listener, Object owner)
	{
		this.listener = listener;
		
		try {
			// With no owner given, the wrapper passes itself as owner as well as callback.
			engine = new SessionEngine (this, (owner == null ? this : owner));
			engine.initializing = true;
			// Defaults: inactive, blank hosts, user, password and path, ports 0, mode 3, flags 0,
			// timeout 60 and offset 0; an ErrorCodeException from any setter is swallowed, leaving
			// the settings after it unapplied.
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

		// Reset outside the try so the engine leaves initializing mode even if a setter failed.
		engine.initializing = false;
	}

	/**
	 * An ErrorCodeException from the engine is passed on in a new one, with its code and message.
	 */
	public void sendCommand (String command)
	{
		try {
			// Wraps the bare command in a Request; sendCommandWithArgs instead builds one from an
			// id, token, command and arguments.
			engine.send (new Request (command));
		} catch (ErrorCodeException ioe) {
			throw new ErrorCodeException (ioe);
		}
	}

	public void sendCommandWithArgs (int id, String token, String command, String args)
	{
		try {
			engine.send (new Request (id, token, command, args));
		} catch (ErrorCodeException ioe) {
			throw new ErrorCodeException (ioe);
		}
	}

	/**
	 * Returns the engine's reply text; failures surface as ErrorCodeException.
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
	 * Every callback below forwards its arguments unchanged and does nothing when listener is
	 * null.
	 */
	@Override
	public void writeIntString(int retval, String sqlstate)
	{
		if (listener != null)
			listener.writeIntString (retval, sqlstate);
	}

	@Override
	public void writeStringIntString(String token, int size, String line)
	{
		if (listener != null)
			listener.writeStringIntString (token, size, line);
	}

	@Override
	public void writeIntStringAlt(int size, String line)
	{
		if (listener != null)
			listener.writeIntStringAlt (size, line);
	}

	@Override
	public void writeInt(int code)
	{
		if (listener != null)
			listener.writeInt (code);
	}

	@Override
	public void writeIntStringOther(int code, String message)
	{
		if (listener != null)
			listener.writeIntStringOther (code, message);
	}

	@Override
	public void writeStringPair(String command, String prompt)
	{
		if (listener != null)
			listener.writeStringPair (command, prompt);
	}

	@Override
	public void writeIntStringPair(int code, String message, String prompt)
	{
		if (listener != null)
			listener.writeIntStringPair (code, message, prompt);
	}

	@Override
	public void writeBooleans(String command, boolean [] flags)
	{
		if (listener != null)
			listener.writeBooleans (command, flags);
	}

	@Override
	public void writeFlagged(String account, String resource, String type, String data, String prompt, boolean isinfo)
	{
		if (listener != null)
			listener.writeFlagged (account, resource, type, data, prompt, isinfo);
	}

	@Override
	public void writeBytes(byte [] cmd, String obj, String name, String value, boolean [] tags)
	{
		if (listener != null)
			listener.writeBytes (cmd, obj, name, value, tags);
	}

	@Override
	public void writeString(String text)
	{
		if (listener != null)
			listener.writeString (text);
	}

	@Override
	public void writeCount(int code)
	{
		if (listener != null)
			listener.writeCount (code);
	}

	@Override
	public void writeStringIntPair(String name, int flags, String value)
	{
		if (listener != null)
			listener.writeStringIntPair (name, flags, value);
	}

	/**
	 * The body array is handed to the listener as the same reference, not a copy.
	 */
	@Override
	public void writeRecord(int status, long code, int size, byte [] body)
	{
		if (listener != null)
			listener.writeRecord (status, code, size, body);
	}
}
