package TeldeVo;

/**
 * The part GRANT and REVOKE share: the privileges (items of options: ALL, SELECT, INSERT, ...),
 * the database after ON (* for every database; a table's database stands for the table) and the
 * users (items) that follow TO or FROM. start and end are where the statement starts and where
 * its ON part ends in the text.
 */
abstract class SqlClause extends QueryNode
{
	protected NodeList2<String> items = new NodeList2<String>();
	protected NodeList2<String> options = new NodeList2<String>();
	protected String database;
	protected int start;
	protected int end;

	protected SqlClause()
	{
		super(null);
	}

	/** Reads GRANT or REVOKE, the privileges and the ON part. */
	protected SqlClause(SqlTokenizer t) throws Exception
	{
		super(null);
		start = t.position();
		// Skips GRANT or REVOKE itself without checking which one it is.
		t.next();
		do
		{
			// Locale.ROOT keeps the upper-casing the same whatever the default locale is.
			String privilege = t.next().text.toUpperCase(java.util.Locale.ROOT);
			// Empty token text, as at the end of input, is an error.
			if (privilege.isEmpty())
				throw t.unexpected(t.current());
			options.add(privilege);
			// An optional PRIVILEGES follows each privilege, so ALL PRIVILEGES reads as ALL.
			t.accept("PRIVILEGES");
		}
		while (t.accept(","));
		t.expect("ON");
		database = t.next().text;
		if (t.accept("."))
		{
			// After "*.", only "*" may follow. In db.table, the table name is skipped and only db
			// is kept.
			if (database.equals("*") && !t.peek().is("*"))
				throw t.unexpected(t.peek());
			t.next();
		}
		// start is where GRANT or REVOKE begins; end is just past the ON part.
		end = t.position();
	}

	public NodeList2<String> getPrivileges()
	{
		return options;
	}

	public String getDatabase()
	{
		return database;
	}

	public NodeList2<String> getUsers()
	{
		return items;
	}
}
