package TeldeVo;

import java.nio.charset.Charset;

final class ScopedCounterCipher extends CounterCipherBase
{
	private final ByteSink descriptor;
	private final SourceInfo source;
	private final ScopeHolder context;
	private final SettingsBundle settings;



	public ScopedCounterCipher(SourceInfo source, ScopeHolder context, String userName, SecretValue password, ByteSink descriptor, SettingsBundle settings)
	{
		super(source.owner.getName(), userName, password);
		this.source = source;
		this.context = context;
		this.descriptor = descriptor;
		this.settings = settings;
	}

	@Override
	public int getIvLength()
	{
		String tableName = context.localScope.get(VariableTable.ENCODING);
		CharsetInfo charsetInfo = CharsetInfo.forName(tableName);
		return charsetInfo == null ? 8 : charsetInfo.getWidth();
	}

	@Override
	public Charset getCharset()
	{
		String tagLength = context.localScope.get(VariableTable.TARGET_ENCODING);
		if (StringUtils.isNullOrEmpty(tagLength))
			tagLength = context.localScope.get(VariableTable.SOURCE_ENCODING);
		CharsetInfo charsetInfo = CharsetInfo.forName(tagLength);
		return charsetInfo == null ? CharsetInfo.DEFAULT : charsetInfo.toCharset();
	}
	
	@Override
	public int getTagLength()
	{
		String tagLength = context.localScope.get(VariableTable.TARGET_ENCODING);
		if (StringUtils.isNullOrEmpty(tagLength))
			tagLength = context.localScope.get(VariableTable.SOURCE_ENCODING);
		CharsetInfo charsetInfo = CharsetInfo.forName(tagLength);
		return charsetInfo == null ? 8 : charsetInfo.getWidth();
	}

	@Override
	public ByteSink getParams()
	{
		return descriptor;
	}
	
	@Override
	public SourceInfo getSpec()
	{
		return source;
	}

	@Override
	public ScopeHolder getKey()
	{
		return context;
	}

	@Override
	public SettingsBundle getAlgorithm()
	{
		return settings;
	}
}
