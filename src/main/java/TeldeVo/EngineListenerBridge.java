/*
 * Wraps a ScriptEngine whose callbacks come back to this object and relays each of them to an
 * optional listener, dropping it when there is none. The constructor builds the engine with
 * logging, tracing and caching turned off. execute evaluates expressions on that engine and passes
 * its errors on as a new ErrorCodeException carrying the same code and message.
 */
package TeldeVo;

/**
 * Forwards every callback of its script engine (a MessageSink) to an optional listener; with no
 * listener each event is dropped.
 */
public class EngineListenerBridge implements MessageSink
{
	private MessageSink _listener;
	private ScriptEngine _engine;

	public EngineListenerBridge()
	{
		this(null);
	}

	public EngineListenerBridge(MessageSink listener)
	{
		this(listener, null);
	}

	public EngineListenerBridge(MessageSink listener,
			Object context)
	{
		_engine = null;
		_listener = null;
		_listener = listener;

		try
		{
			// The engine reports to this bridge, and with no context given the bridge itself
			// serves as the context.
			_engine = new ScriptEngine(this, ((context != null) ? context : this));

			// The initializing flag is on only while the engine is set up, then turned off once
			// construction ends.
			_engine.initializing = true;
			
			_engine.setLoggingEnabled(false);
			_engine.setTracingEnabled(false);
			_engine.setCachingEnabled(false);
		}
		catch (ErrorCodeException ec)
		{
		}
		
		// The flag is cleared after the try, so it is off again even when one of the set calls
		// threw an ErrorCodeException that was swallowed.
		_engine.initializing = false;			
	}

	public String execute(String expression)
	{
		try
		{
			// An engine error is passed on in a new ErrorCodeException, with its code and message.
			return _engine.evaluate(expression);
		}
		catch (ErrorCodeException ec)
		{
			throw new ErrorCodeException(ec);
		}
	}

	@Override
	public void reportEntry(String source, String name, int code, String text)
	{
		// Every report method checks for a null listener on each call, so a bridge built with no
		// listener discards all events without error.
		if (_listener != null)
		{
			_listener.reportEntry(source, name, code, text);
		}
	}

	@Override
	public void reportTriple(String source, String name, String text)
	{
		if (_listener != null)
		{
			_listener.reportTriple(source, name, text);
		}
	}

	@Override
	public void flush()
	{
		if (_listener != null)
		{
			_listener.flush();
		}
	}

	@Override
	public void reportWarning(String source, String name, int code, String text)
	{
		if (_listener != null)
		{
			_listener.reportWarning(source, name, code, text);
		}
	}

	@Override
	public void reportCode(int code, String message)
	{
		if (_listener != null)
		{
			_listener.reportCode(code, message);
		}
	}

	@Override
	public void reportPair(String name, String value)
	{
		if (_listener != null)
		{
			_listener.reportPair(name, value);
		}
	}

	@Override
	public void reportQuad(String source, String name, String value, String text)
	{
		if (_listener != null)
		{
			_listener.reportQuad(source, name, value, text);
		}
	}

	@Override
	public void reportNotice(String source, String name, String text)
	{
		if (_listener != null)
		{
			_listener.reportNotice(source, name, text);
		}
	}

	@Override
	public void reportError(String source, String name, String text)
	{
		if (_listener != null)
		{
			_listener.reportError(source, name, text);
		}
	}

	@Override
	public void reportMessage(String message)
	{
		if (_listener != null)
		{
			_listener.reportMessage(message);
		}
	}

	@Override
	public void reportDetail(String source, String name, String value, String text)
	{
		if (_listener != null)
		{
			_listener.reportDetail(source, name, value, text);
		}
	}

	@Override
	public void reportFailure(int code, String source, int line,
			String name,
			String value,
			String detail,
			String text, int flags)
	{
		if (_listener != null)
		{
			_listener.reportFailure(code, source, line, name, value, detail, text, flags);
		}
	}
}
