package TeldeVo;

/**
 * DROP DATABASE [IF EXISTS] name.
 */
final class DropDatabaseStatement extends QueryNode
{
	private final String databaseName;
	private boolean ifExists;

	public DropDatabaseStatement(SqlTokenizer t) throws Exception
	{
		super(null);
		t.expect("DROP");
		// Takes the keyword after DROP without checking its text.
		t.next();
		if (t.accept("IF"))
		{
			t.expect("EXISTS");
			ifExists = true;
		}
		databaseName = t.next().text;
		// An empty name token is refused as unexpected.
		if (databaseName.isEmpty())
			throw t.unexpected(t.current());
	}

	public String getDatabaseName()
	{
		return databaseName;
	}

	public boolean isIfExists()
	{
		return ifExists;
	}
}
