package TeldeVo;

/**
 * The base of the provider's table operations: the report they run in, the connection, and the
 * settings item that carries the connection's properties and each request's URL and token.
 */
public abstract class AbstractTable implements ColumnSource
{
	protected ReportDefinition definition;
	protected WorkdayConnection2 connection;
	protected ColumnDefinition settings;
	protected SqlStatement query;
	/** The request item: the settings, to which each request adds its URL and data. */
	protected ColumnDefinition properties;
	protected ColumnDefinition requestParams;
	protected ColumnDefinition params;
	/** The table an operation works on, once it is known. */
	protected SoapTableDescriptor table;
	protected ReportDefinition rowWriter;
	/** The statement the operation runs for, where the report names one ("session"). */
	protected QuerySession session;

	/**
	 * Each operation does its whole work here with the report it runs in, and raises its errors as
	 * ReportException.
	 */
	@Override
	public abstract void execute(ReportDefinition def) throws ReportException;

	@Override
	public String getName()
	{
		return "";
	}

	/** What the operation does, for a listing of operations; empty unless the operation says. */
	public String getDescription()
	{
		return "";
	}
}
