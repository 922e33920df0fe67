package TeldeVo;

/**
 * The base of the operations that import a schema, such as CreateWQLSchema. Running the operation
 * runs generate with its report, which is also the importer: importSchema writes the schema an
 * OperationBase describes and commits the operation's result row. The options of the import start
 * as a copy of the report's settings; each lookup request sets its URL in them. getSession is the
 * root of the tenant's WQL API, where the lookups go.
 */
public abstract class SchemaGeneratorBase extends MetadataFilterConnection
{
	protected ReportDefinition importer;
	protected ColumnDefinition options;

	public abstract void generate(ReportDefinition rd) throws ReportException;

	@Override
	public void execute(ReportDefinition rd) throws ReportException
	{
		generate(rd);
	}

	/** Sets up the connection's settings for the requests of the import, then the importer and the options. */
	protected void initialize(ReportDefinition rd) throws ReportException
	{
		// The settings must be set up before they are copied into the options.
		initialize(rd, false);
		importer = rd;
		// A copy, so the lookup URLs set during the import leave the connection's own settings
		// unchanged.
		options = new ColumnDefinition(settings);
	}

	protected String getSession()
	{
		return buildRootUrl();
	}
}
