package TeldeVo;

/**
 * The result of a statement about one table (ConstantExpression) in the database given: the
 * columns of SHOW CREATE TABLE, with no rows, as the daemon has no table definitions to show.
 */
final class ConstantResultBuilder
{
	private String databaseName;
	private String text;
	private DatabaseConnection database;

	public void setDatabaseName(String databaseName)
	{
		this.databaseName = databaseName;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setDatabase(DatabaseConnection database)
	{
		this.database = database;
	}

	public AbstractResultSet build()
	{
		// Only the database name and the SHOW CREATE TABLE columns shape the result, which holds
		// no rows.
		return new ResultRowSet(databaseName, InformationSchemaColumns.createTableColumns);
	}
}
