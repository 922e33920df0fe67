// Stand-in for the runtime library's message catalog behind DelegatingListener (not in the first
// commit and not to be had; not the driver's MessageCatalog, a message bundle): it looks messages up
// in the driver's MessageCatalog.
package TeldeVo;

/**
 * Keeps the settings that DelegatingListener sets. getMessage gives the message the driver's
 * MessageCatalog has for a code in the default language (the code itself where it has none) and
 * tells the listener of the entry (reportEntry: the code, the language, 0, the message). An empty
 * code is error 202.
 */
class MessageCatalogEngine extends ComponentBase
{
	private final MessageSink events;

	MessageCatalogEngine(MessageSink events, Object logger)
	{
		this.events = events;
	}

	void setValidating(boolean validating)
	{
		set("Validating", validating);
	}

	void setLogging(boolean logging)
	{
		set("Logging", logging);
	}

	void setCaching(boolean caching)
	{
		set("Caching", caching);
	}

	String getMessage(String code)
	{
		if (StringUtils.isNullOrEmpty(code))
			throw new ErrorCodeException(202, "No message code.");
		String message = MessageCatalog.INSTANCE.resolve(Languages.DEFAULT, code);
		events.reportEntry(code, Languages.DEFAULT, 0, message);
		return message;
	}
}
