// Stand-in for the runtime library's messaging client, the base of AS3Client (not in the first
// commit and not to be had): the header names and party ids of a message, and its settings.
package TeldeVo;

/**
 * The base of a messaging client: the names of the From, To and Version header fields, the ids of
 * the sender and the receiver, and the headers of the message being sent. A subclass sends.
 */
abstract class MessagingClient extends ComponentBase
{
	final MessageSettings headers;
	String fromHeader;
	String toHeader;
	String versionHeader;
	String fromId;
	String toId;

	MessagingClient(MessageSettings headers, Object context)
	{
		this.headers = headers;
	}

	void setToId(String toId)
	{
		this.toId = toId;
	}

	String getSignatureType()
	{
		return setting("SignatureType");
	}

	String getEncryptionType()
	{
		return setting("EncryptionType");
	}

	String getLogFilename()
	{
		return setting("LogFilename");
	}

	void setLogFilename(String file)
	{
		set("LogFilename", file);
	}

	/** A setting, "" where it was never set. */
	String setting(String name)
	{
		return get(name) == null ? "" : get(name);
	}

	abstract int getTimeout();

	abstract void close();

	abstract void flush();

	abstract void send(Request request);
}
