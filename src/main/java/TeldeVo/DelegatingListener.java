/*
 * Forwards every MessageSink report unchanged to a wrapped listener, or drops it when none was
 * given. It also exposes message lookup through a MessageCatalogEngine that it builds for itself.
 * The engine receives this object as its sink and, unless a logger is passed, as its logger too,
 * so catalog output comes back through these same forwarding methods.
 */
package TeldeVo;

public class DelegatingListener implements MessageSink
{
	private MessageCatalogEngine engine = null;
	/**
	 * May be null; each report method checks it before forwarding, and does nothing else.
	 */
	private MessageSink listener = null;

	public DelegatingListener()
	{
		// With no listener, every report is discarded, while lookup still works through the
		// engine.
		this(null);
	}

	public DelegatingListener(MessageSink listener)
	{
		this(listener, null);
	}

	public DelegatingListener(MessageSink listener, Object logger)
	{
		this.listener = listener;
		try
		{
			// initializing is raised before validating, logging and caching are switched off, and
			// lowered once the constructor finishes.
			engine = new MessageCatalogEngine(this, logger == null ? this : logger);
			engine.initializing = true;
			engine.setValidating(false);
			engine.setLogging(false);
			engine.setCaching(false);
		}
		catch (ErrorCodeException e)
		{
		}
		// Placed after the try, so the flag is lowered even when one of the setters throws.
		engine.initializing = false;
	}

	public String lookup(String code)
	{
		try
		{
			return engine.getMessage(code);
		}
		catch (ErrorCodeException e)
		{
			// A catalog error is passed on in a new ErrorCodeException, with its code and message.
			throw new ErrorCodeException(e);
		}
	}

	@Override
	public void reportEntry(String code, String lang, int exorder, String params)
	{
		// Arguments pass through untouched and in the same order; nothing is buffered or
		// reordered.
		if (listener != null)
		{
			listener.reportEntry(code, lang, exorder, params);
		}
	}

	@Override
	public void reportTriple(String code, String filename, String line)
	{
		if (listener != null)
		{
			listener.reportTriple(code, filename, line);
		}
	}

	@Override
	public void flush()
	{
		if (listener != null)
		{
			listener.flush();
		}
	}

	@Override
	public void reportWarning(String code, String lang, int exorder, String params)
	{
		if (listener != null)
		{
			listener.reportWarning(code, lang, exorder, params);
		}
	}

	@Override
	public void reportCode(int origcode, String code)
	{
		if (listener != null)
		{
			listener.reportCode(origcode, code);
		}
	}

	@Override
	public void reportPair(String code, String text)
	{
		if (listener != null)
		{
			listener.reportPair(code, text);
		}
	}

	@Override
	public void reportQuad(String code, String filename, String line, String context)
	{
		if (listener != null)
		{
			listener.reportQuad(code, filename, line, context);
		}
	}

	@Override
	public void reportNotice(String code, String filename, String line)
	{
		if (listener != null)
		{
			listener.reportNotice(code, filename, line);
		}
	}

	@Override
	public void reportError(String code, String filename, String line)
	{
		if (listener != null)
		{
			listener.reportError(code, filename, line);
		}
	}

	@Override
	public void reportMessage(String statusMsg)
	{
		if (listener != null)
		{
			listener.reportMessage(statusMsg);
		}
	}

	@Override
	public void reportDetail(String code, String filename, String line, String context)
	{
		if (listener != null)
		{
			listener.reportDetail(code, filename, line, context);
		}
	}

	@Override
	public void reportFailure(int origCode, String type, int level, String summary, String additional, String longSummary, String modName, int lineNum)
	{
		if (listener != null)
		{
			listener.reportFailure(origCode, type, level, summary, additional, longSummary, modName, lineNum);
		}
	}
}
