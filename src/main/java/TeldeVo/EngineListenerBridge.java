package TeldeVo;

/**
 * Forwards every EngineHost callback to an optional listener; with no listener each event is
 * dropped.
 */
public class EngineListenerBridge implements EngineHost
{
	private EngineEventListener _listener;
	private ScriptEngine _engine;

	public EngineListenerBridge()
	{
		this(null);
	}

	public EngineListenerBridge(EngineEventListener listener)
	{
		this(listener, null);
	}

	public EngineListenerBridge(EngineEventListener listener,
			Object context)
	{
		// Fields are cleared first so they hold a known value even if engine creation throws
		// below.
		_engine = null;
		_listener = null;
		_listener = listener;

		try
		{
			// With no context given, this bridge serves as both host and context for the engine.
			_engine = new ScriptEngine(this, ((context != null) ? context : this));

			// Immediate mode is on only while the engine is set up, then turned off once
			// construction ends.
			_engine.immediate = true;
			
			_engine.setLoggingEnabled(false);
			_engine.setTracingEnabled(false);
			_engine.setCachingEnabled(false);
		}
		catch (ErrorCodeException ec)
		{
		}
		
		_engine.immediate = false;			
	}

	public String execute(String expression)
	{
		try
		{
			// Engine error codes are rethrown as unchecked exceptions, so callers need no throws
			// clause.
			return _engine.evaluate(expression);
		}
		catch (ErrorCodeException ec)
		{
			throw new EngineRuntimeException(ec);
		}
	}

	@Override
	public void onCodedEvent(String source, String name, int code, String text)
	{
		// Every callback below checks for a null listener, so a bridge built without one stays
		// silent.
		if (_listener != null)
		{
			_listener.onCodedEvent(source, name, code, text);
		}
	}

	@Override
	public void onEvent(String source, String name, String text)
	{
		if (_listener != null)
		{
			_listener.onEvent(source, name, text);
		}
	}

	@Override
	public void onReset()
	{
		if (_listener != null)
		{
			_listener.onReset();
		}
	}

	@Override
	public void onCodedNotice(String source, String name, int code, String text)
	{
		if (_listener != null)
		{
			_listener.onCodedNotice(source, name, code, text);
		}
	}

	@Override
	public void onError(int code, String message)
	{
		if (_listener != null)
		{
			_listener.onError(code, message);
		}
	}

	@Override
	public void onProperty(String name, String value)
	{
		if (_listener != null)
		{
			_listener.onProperty(name, value);
		}
	}

	@Override
	public void onDetailedEvent(String source, String name, String value, String text)
	{
		if (_listener != null)
		{
			_listener.onDetailedEvent(source, name, value, text);
		}
	}

	@Override
	public void onNotice(String source, String name, String text)
	{
		if (_listener != null)
		{
			_listener.onNotice(source, name, text);
		}
	}

	@Override
	public void onMessage(String source, String name, String text)
	{
		if (_listener != null)
		{
			_listener.onMessage(source, name, text);
		}
	}

	@Override
	public void onLog(String message)
	{
		if (_listener != null)
		{
			_listener.onLog(message);
		}
	}

	@Override
	public void onDetailedNotice(String source, String name, String value, String text)
	{
		if (_listener != null)
		{
			_listener.onDetailedNotice(source, name, value, text);
		}
	}

	@Override
	public void onRecord(int code, String source, int line,
			String name,
			String value,
			String detail,
			String text, int flags)
	{
		if (_listener != null)
		{
			_listener.onRecord(code, source, line, name, value, detail, text, flags);
		}
	}
}
