package TeldeVo;

/**
 * Forwards parser events to an optional writer; with no writer, every event is dropped.
 */
public class ParserEventRelay implements ParserEvents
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
		try
		{
			// When context is null, this relay serves as the parser's context.
			parser = new ParserComponent(this, (context == null) ? this : context);
			// Defaults are applied while initializing; a setter error is swallowed, and the flag
			// is still cleared afterwards.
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
	 * Checked errors are rethrown unchecked.
	 */
	public String getValue(String property) {
		try {
			return parser.config(property);
		}
		catch (ErrorCodeException ec) {
			throw new ErrorCodeRuntimeException(ec);
		}
	}

	@Override
	public void onNamedFlag(String fetchUUID, boolean errorCode) {
		if (listener != null)
			listener.writeNamedFlag(fetchUUID, errorCode);
	}

	@Override
	public void onNamedFlags(String fetchUUID, boolean[] errorCode) {
		if (listener != null)
			listener.writeNamedFlags(fetchUUID, errorCode);
	}

	@Override
	public void onIndexedText(String fetchUUID, int errorCode, String fixedSkipCount) {
		if (listener != null)
			listener.writeIndexedText(fetchUUID, errorCode, fixedSkipCount);
	}

	@Override
	public void onIndexedFlags(String fetchUUID, int errorCode, boolean[] checkDuplicate) {
		if (listener != null)
			listener.writeIndexedFlags(fetchUUID, errorCode, checkDuplicate);
	}

	@Override
	public void onTagged(String fetchUUID, int errorCode, String fixedSkipCount) {
		if (listener != null)
			listener.writeTagged(fetchUUID, errorCode, fixedSkipCount);
	}

	@Override
	public void onName(String eventCode) {
		if (listener != null)
			listener.writeName(eventCode);
	}

	@Override
	public void onOrdinal(String fetchUUID, int errorCode, String fixedSkipCount) {
		if (listener != null)
			listener.writeOrdinal(fetchUUID, errorCode, fixedSkipCount);
	}

	@Override
	public void onTriple(String fetchUUID, int errorCode, String eventCode, String requestID) {
		if (listener != null)
			listener.writeTriple(fetchUUID, errorCode, eventCode, requestID);
	}

	@Override
	public void onBinaryEntry(String fetchUUID, byte[] applicationID, String contextName, String actionID, String errorCode, boolean[] vendorID) {
		if (listener != null)
			listener.writeBinaryEntry(fetchUUID, applicationID, contextName, actionID, errorCode, vendorID);
	}

	@Override
	public void onColumnDefinition(String fileListID, String connID, String code, int[] numbers, String[] eventCode, String[] retryAfterTimeID, String[] useLocalCA) {
		if (listener != null)
			listener.writeColumnDefinition(fileListID, connID, code, numbers, eventCode, retryAfterTimeID, useLocalCA);
	}

	@Override
	public void onPair(String fetchUUID, String useLocalCA) {
		if (listener != null)
			listener.writePair(fetchUUID, useLocalCA);
	}

	@Override
	public void onEnd(String eventCode) {
		if (listener != null)
			listener.writeEnd(eventCode);
	}

	@Override
	public void onBlob(String propertyName, long offset, byte[] data) {
		if (listener != null)
			listener.writeBlob(propertyName, offset, data);
	}
}
