package TeldeVo;

/**
 * Wraps a {@link TextTranslator} and forwards all of its callbacks
 * to a specified listener.
 */
public class EventForwarder implements EngineListener {
	private TextTranslator sc = null;
	private EngineListener listener = null;

	/**
	 * Creates an instance.
	 */
	public EventForwarder() {
		// With no listener every callback is ignored.
		this(null);
	}

	/**
	 * Creates an instance.
	 * @param l The listener to forward all calls to.
	 */
	public EventForwarder(final EngineListener l) {
		this(l, null);
	}

	/**
	 * Creates an instance.
	 * @param l The listener to forward all calls to.
	 * @param owner An explicit object to pass to the constructor
	 * of <code>TextTranslator</code> as <code>owner</code>; this instance
	 * is used if <code>null</code>.
	 */
	public EventForwarder(final EngineListener l, final Object owner) {
		this.listener = l;
		try {
			// The translator calls back into this instance, which forwards to the listener.
			this.sc = new TextTranslator(this, (owner == null) ? this : owner);
			// The configuring flag is set around the setter calls and cleared afterwards even when
			// a setter fails.
			this.sc.initializing = true;
			this.sc.setStrict(false);
			this.sc.setHeader("");
			this.sc.setIndent(3);
			this.sc.setMode(0);
			this.sc.setPrefix("");
			this.sc.setSuffix("");
			this.sc.setConvertNewlines(true);
			this.sc.setFormat("");
			this.sc.setEscapeEntities(true);
		} catch (final ErrorCodeException e) {
			// configuration errors are ignored
		}
		this.sc.initializing = false;
	}

	/**
	 * Does the actual work.
	 * @param src The source string.
	 * @return The transformed string.
	 */
	public String transform(final String src) {
		try {
			return this.sc.translate(src);
		} catch (final ErrorCodeException e) {
			// The error is passed on in a new ErrorCodeException, with its code and message.
			throw new ErrorCodeException(e);
		}
	}

	/**
	 * Forwards a status change.
	 * @param status The status code.
	 * @param needsMore Flags passed through to the listener.
	 */
	@Override
	public void onError(final int status, final boolean[] needsMore) {
		if (this.listener != null) {
			this.listener.onError(status, needsMore);
		}
	}

	/**
	 * Forwards a message.
	 * @param msg The message code.
	 */
	@Override
	public void onProgress(final int msg) {
		if (this.listener != null) {
			this.listener.onProgress(msg);
		}
	}

	/**
	 * Forwards generated output.
	 * @param surrounding The surrounding tag.
	 * @param text The first numeric value.
	 * @param comments The second numeric value.
	 * @param imports Additional text.
	 * @param needsMore Flags passed through to the listener.
	 */
	@Override
	public void onColumnError(final String surrounding, final int text,
			final int comments, final String imports, final boolean[] needsMore) {
		if (this.listener != null) {
			this.listener.onColumnError(surrounding, text, comments, imports, needsMore);
		}
	}

	/**
	 * Forwards a list of imports.
	 * @param imports The imports.
	 * @param needsMore Flags passed through to the listener.
	 */
	@Override
	public void onModules(final String[] imports, final boolean[] needsMore) {
		if (this.listener != null) {
			this.listener.onModules(imports, needsMore);
		}
	}

	/**
	 * Forwards generated binary data.
	 * @param data The data.
	 * @param type The data format.
	 * @param name A numeric identifier.
	 * @param columns A numeric value passed through to the listener.
	 */
	@Override
	public void onData(final byte[] data, final String type, final long name,
			final int columns) {
		if (this.listener != null) {
			this.listener.onData(data, type, name, columns);
		}
	}

}
