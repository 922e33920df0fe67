package TeldeVo;

import java.util.List;

/**
 * SQLite (org.xerial's sqlite-jdbc), the cache database in a file: its dialect is SqliteDialect, and
 * rows are upserted with INSERT ... ON CONFLICT DO UPDATE.
 */
class SqliteDriverInfo extends DriverInfo
{
	/**
	 * One dialect instance is shared by every copy.
	 */
	private static final QueryVisitor DIALECT = new SqliteDialect();

	@Override
	public String getDriverClass()
	{
		return "org.sqlite.JDBC";
	}

	@Override
	public QueryVisitor getDialect()
	{
		return DIALECT;
	}

	@Override
	public DriverInfo copy()
	{
		return new SqliteDriverInfo();
	}

	@Override
	public boolean supportsUpsert()
	{
		return true;
	}

	/**
	 * INSERT INTO target SELECT * FROM staging WHERE true ON CONFLICT (keys) DO UPDATE SET c=excluded.c
	 * for each column that is no key (DO NOTHING when there is none); WHERE true keeps SQLite from
	 * reading ON as a join's.
	 */
	@Override
	public String buildUpsert(String target, String staging, List<String> columns, int[] keyIndex)
	{
		StringBuilder keys = new StringBuilder();
		StringBuilder set = new StringBuilder();
		for (int i = 0; i < columns.size(); i++)
		{
			boolean key = false;
			// A column is a key when its index is in keyIndex. Indexes outside the column list
			// mark nothing.
			for (int k : keyIndex)
				key |= k == i;
			StringBuilder part = key ? keys : set;
			part.append(part.length() > 0 ? "," : "").append(quoteIdentifier(columns.get(i)));
			if (!key)
				part.append("=excluded.").append(quoteIdentifier(columns.get(i)));
		}
		// SELECT * fills the target by position, so staging needs the target's columns in the
		// target's order. For columns a, b, c with keyIndex {0}, this gives ON CONFLICT (a) DO
		// UPDATE SET b=excluded.b,c=excluded.c.
		return "INSERT INTO " + target + " SELECT * FROM " + staging + " WHERE true ON CONFLICT (" + keys + ") DO "
			+ (set.length() > 0 ? "UPDATE SET " + set : "NOTHING");
	}
}
