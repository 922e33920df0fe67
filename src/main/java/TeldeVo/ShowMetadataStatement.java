package TeldeVo;

/**
 * A SHOW that the daemon answers from INFORMATION_SCHEMA and its variables: SHOW DATABASES,
 * SHOW [FULL] TABLES [FROM db], SHOW [FULL] COLUMNS FROM table [FROM db] and
 * SHOW [GLOBAL | SESSION] VARIABLES, each with an optional LIKE pattern; and SHOW WARNINGS.
 */
final class ShowMetadataStatement extends QueryNode
{
	public static final int DATABASES = 10;
	public static final int TABLES = 11;
	public static final int COLUMNS = 12;
	public static final int VARIABLES = 13;
	public static final int WARNINGS = 14;

	private int kind;
	private boolean full;
	private String scope = "SESSION";
	private String table;
	private String database;
	private String pattern;

	/** Reads the statement from SHOW on. */
	public ShowMetadataStatement(SqlTokenizer t, QueryVisitor dialect) throws Exception
	{
		super(dialect);
		t.expect("SHOW");
		// FULL is accepted before the scope and for every kind, not only TABLES and COLUMNS.
		full = t.accept("FULL");
		// Only GLOBAL changes the scope. SESSION or LOCAL is just consumed, so the scope stays at
		// SESSION.
		if (t.accept("GLOBAL"))
			scope = "GLOBAL";
		else if (!t.accept("SESSION"))
			t.accept("LOCAL");
		if (t.accept("DATABASES") || t.accept("SCHEMAS"))
			kind = DATABASES;
		else if (t.accept("TABLES"))
			kind = TABLES;
		else if (t.accept("COLUMNS") || t.accept("FIELDS"))
		{
			kind = COLUMNS;
			// COLUMNS needs FROM or IN before the table name, which may be written db.table.
			if (!t.accept("FROM"))
				t.expect("IN");
			table = t.next().text;
			if (t.accept("."))
			{
				database = table;
				table = t.next().text;
			}
		}
		else if (t.accept("VARIABLES"))
			kind = VARIABLES;
		else if (t.accept("WARNINGS") || t.accept("ERRORS"))
			kind = WARNINGS;
		else
			throw t.unexpected(t.peek());
		// For COLUMNS, a later FROM db replaces a database taken from a db.table name.
		if (kind == TABLES || kind == COLUMNS)
			if (t.accept("FROM") || t.accept("IN"))
				database = t.next().text;
		if (t.accept("LIKE"))
			pattern = t.next().text;
		// A LIMIT and everything after it are consumed and ignored.
		if (t.peek().is("LIMIT"))
			while (!t.atEnd())
				t.next();
	}

	public int getKind()
	{
		return kind;
	}

	public boolean isFull()
	{
		return full;
	}

	/** GLOBAL or SESSION, for SHOW VARIABLES. */
	public String getScope()
	{
		return scope;
	}

	public String getTable()
	{
		return table;
	}

	/** The database named with FROM, or null for the session's. */
	public String getDatabase()
	{
		return database;
	}

	public String getPattern()
	{
		return pattern;
	}
}
