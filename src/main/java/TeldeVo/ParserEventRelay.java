/*
 * Owns a ParserComponent set to fixed defaults and implements ProtocolWriter by relaying each
 * callback to an optional listener, or dropping it when there is none. The component is given this
 * relay, plus a context that falls back to the relay itself. getValue reads a component setting
 * and rethrows any ErrorCodeException as a new one.
 */
package TeldeVo;

public class ParserEventRelay implements ProtocolWriter
{
	private ParserComponent parser = null;
	private ProtocolWriter listener = null;

	public ParserEventRelay() {
		this(null);
	}

	public ParserEventRelay(ProtocolWriter listener) {
		this(listener, null);
	}

	public ParserEventRelay(ProtocolWriter listener, Object context) {
		this.listener = listener;
		// The initializing flag is raised before the setters and lowered afterwards, whether or
		// not a setter threw. An ErrorCodeException during setup skips the remaining setters but
		// not construction.
		try
		{
			parser = new ParserComponent(this, (context == null) ? this : context);
			parser.initializing = true;
			parser.setEnabled(false);
			parser.setLimit(0);
			parser.setStrict(false);
			parser.setIndent(0);
			parser.setValidating(false);
		}
		catch (ErrorCodeException ec)
		{
		}
		parser.initializing = false;
	}

	/**
	 * An error is passed on in a new ErrorCodeException, with its code and message.
	 */
	public String getValue(String property) {
		try {
			return parser.config(property);
		}
		catch (ErrorCodeException ec) {
			throw new ErrorCodeException(ec);
		}
	}

	/**
	 * Each write method below forwards its arguments unchanged, and does so only if a listener was
	 * given.
	 */
	@Override
	public void writeNamedFlag(String fetchUUID, boolean errorCode) {
		if (listener != null)
			listener.writeNamedFlag(fetchUUID, errorCode);
	}

	@Override
	public void writeNamedFlags(String fetchUUID, boolean[] errorCode) {
		if (listener != null)
			listener.writeNamedFlags(fetchUUID, errorCode);
	}

	@Override
	public void writeIndexedText(String fetchUUID, int errorCode, String fixedSkipCount) {
		if (listener != null)
			listener.writeIndexedText(fetchUUID, errorCode, fixedSkipCount);
	}

	@Override
	public void writeIndexedFlags(String fetchUUID, int errorCode, boolean[] checkDuplicate) {
		if (listener != null)
			listener.writeIndexedFlags(fetchUUID, errorCode, checkDuplicate);
	}

	@Override
	public void writeTagged(String fetchUUID, int errorCode, String fixedSkipCount) {
		if (listener != null)
			listener.writeTagged(fetchUUID, errorCode, fixedSkipCount);
	}

	@Override
	public void writeName(String eventCode) {
		if (listener != null)
			listener.writeName(eventCode);
	}

	@Override
	public void writeOrdinal(String fetchUUID, int errorCode, String fixedSkipCount) {
		if (listener != null)
			listener.writeOrdinal(fetchUUID, errorCode, fixedSkipCount);
	}

	@Override
	public void writeTriple(String fetchUUID, int errorCode, String eventCode, String requestID) {
		if (listener != null)
			listener.writeTriple(fetchUUID, errorCode, eventCode, requestID);
	}

	@Override
	public void writeBinaryEntry(String fetchUUID, byte[] applicationID, String contextName, String actionID, String errorCode, boolean[] vendorID) {
		if (listener != null)
			listener.writeBinaryEntry(fetchUUID, applicationID, contextName, actionID, errorCode, vendorID);
	}

	@Override
	public void writeColumnDefinition(String fileListID, String connID, String code, int[] numbers, String[] eventCode, String[] retryAfterTimeID, String[] useLocalCA) {
		if (listener != null)
			listener.writeColumnDefinition(fileListID, connID, code, numbers, eventCode, retryAfterTimeID, useLocalCA);
	}

	@Override
	public void writePair(String fetchUUID, String useLocalCA) {
		if (listener != null)
			listener.writePair(fetchUUID, useLocalCA);
	}

	@Override
	public void writeEnd(String eventCode) {
		if (listener != null)
			listener.writeEnd(eventCode);
	}

	@Override
	public void writeBlob(String propertyName, long offset, byte[] data) {
		if (listener != null)
			listener.writeBlob(propertyName, offset, data);
	}
}
