/*
 * Counter cipher tied to a session, a scope holder, a byte sink and a message catalog; its charset
 * answers come from session variables in the scope's local scope.
 */
package TeldeVo;

import java.nio.charset.Charset;

final class ScopedCounterCipher extends CounterCipherBase
{
	private final ByteSink descriptor;
	private final SessionContext source;
	private final ScopeHolder context;
	private final MessageCatalog settings;



	public ScopedCounterCipher(SessionContext source, ScopeHolder context, String userName, MysqlServer password, ByteSink descriptor, MessageCatalog settings)
	{
		// The base receives the session user's name, the given user name and the server object.
		super(source.user.getName(), userName, password);
		this.source = source;
		this.context = context;
		this.descriptor = descriptor;
		this.settings = settings;
	}

	@Override
	public int getProtocolVersion()
	{
		// Looks up the connection character set; a name with no match yields 8, otherwise the
		// charset's id.
		String tableName = context.localScope.get(SessionVariables.CHARACTER_SET_CONNECTION);
		CharsetInfo charsetInfo = CharsetInfo.forName(tableName);
		return charsetInfo == null ? 8 : charsetInfo.getId();
	}

	@Override
	public Charset getCharset()
	{
		// Prefers the results character set and falls back to the client one when it is null or
		// empty; no match gives CharsetInfo.DEFAULT.
		String tagLength = context.localScope.get(SessionVariables.CHARACTER_SET_RESULTS);
		if (StringUtils.isNullOrEmpty(tagLength))
			tagLength = context.localScope.get(SessionVariables.CHARACTER_SET_CLIENT);
		CharsetInfo charsetInfo = CharsetInfo.forName(tagLength);
		return charsetInfo == null ? CharsetInfo.DEFAULT : charsetInfo.getJavaCharset();
	}
	
	@Override
	public int getTagLength()
	{
		// Same lookup as getCharset, but returns the charset id, or 8 when nothing matches.
		String tagLength = context.localScope.get(SessionVariables.CHARACTER_SET_RESULTS);
		if (StringUtils.isNullOrEmpty(tagLength))
			tagLength = context.localScope.get(SessionVariables.CHARACTER_SET_CLIENT);
		CharsetInfo charsetInfo = CharsetInfo.forName(tagLength);
		return charsetInfo == null ? 8 : charsetInfo.getId();
	}

	@Override
	public ByteSink getParams()
	{
		return descriptor;
	}
	
	@Override
	public SessionContext getSession()
	{
		return source;
	}

	@Override
	public ScopeHolder getServer()
	{
		return context;
	}

	@Override
	public MessageCatalog getAlgorithm()
	{
		return settings;
	}
}
