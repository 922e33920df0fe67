package TeldeVo;

/**
 * A result over another, which it reads through; subclasses change what they need.
 */
public abstract class ResultSetWrapper implements FieldSource
{
	/**
	 * Every call goes straight to the source, close included, so closing the wrapper closes the
	 * source.
	 */
	protected final FieldSource source;

	protected ResultSetWrapper(FieldSource source)
	{
		this.source = source;
	}

	@Override
	public ColumnDefinition2[] getColumns() throws Exception
	{
		return source.getColumns();
	}

	@Override
	public int getColumnCount()
	{
		return source.getColumnCount();
	}

	@Override
	public boolean next() throws Exception
	{
		return source.next();
	}

	@Override
	public Object getObject(int column) throws Exception
	{
		return source.getObject(column);
	}

	@Override
	public void close() throws Exception
	{
		source.close();
	}
}
