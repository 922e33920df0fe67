/*
 * Wraps a ScriptEngine that is built with this object as its listener, and forwards each of its
 * five listener callbacks to an optional delegate listener. When no delegate is given, the
 * callbacks do nothing. resolveString hands a string to the engine for resolution.
 */
package TeldeVo;

public class CallbackDelegate implements EngineListener
{
	private ScriptEngine engine = null;
	private EngineListener listener = null;

	public CallbackDelegate()
	{
		this(null);
	}

	public CallbackDelegate(EngineListener delegate)
	{
		this(delegate, null);
	}

	public CallbackDelegate(EngineListener delegate, Object o)
	{
		listener = delegate;
		try
		{
			// When no object is given, the second engine argument is this delegate itself.
			engine = new ScriptEngine(this, (o == null) ? this : o);
			// The initializing flag is raised while the setup calls below run and is lowered at
			// the end of the constructor; an ErrorCodeException during setup is swallowed.
			engine.initializing = true;
			engine.setVisible(false);
			engine.setName("");
			engine.setTitle("");
			engine.setDescription("");
			engine.setMode(0);
		}
		catch (ErrorCodeException ex)
		{
		}
		engine.initializing = false;
	}

	public String resolveString(String pre)
	{
		try
		{
			return engine.resolve(pre);
		}
		catch (ErrorCodeException err)
		{
			// The engine error is passed on in a new ErrorCodeException, with its code and message.
			throw new ErrorCodeException(err);
		}
	}

	@Override
	public void onError(int errorCode, boolean[] facilities)
	{
		if (listener != null)
		{
			listener.onError(errorCode, facilities);
		}
	}

	@Override
	public void onProgress(int arg0)
	{
		if (listener != null)
		{
			listener.onProgress(arg0);
		}
	}

	@Override
	public void onColumnError(String column, int choice, int errNo, String errText, boolean[] facilities)
	{
		if (listener != null)
		{
			listener.onColumnError(column, choice, errNo, errText, facilities);
		}
	}

	@Override
	public void onModules(String[] modules, boolean[] facilities)
	{
		if (listener != null)
		{
			listener.onModules(modules, facilities);
		}
	}

	@Override
	public void onData(byte[] text, String name, long address, int attrs)
	{
		if (listener != null)
		{
			listener.onData(text, name, address, attrs);
		}
	}

}
